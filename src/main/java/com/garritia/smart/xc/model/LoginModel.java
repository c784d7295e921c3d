/*
 * Holds the account fields of a login reply. auth is numeric, while the expiry and the active and
 * maximum connection counts stay as text, so callers parse them before comparing.
 */
package com.garritia.smart.xc.model;

/**
 * user_info of the Xtream player_api.php login reply.
 */
public class LoginModel {

    public String username;
    public int auth;
    public String exp_date;
    public String active_cons;
    public String max_connections;

    public String getUsername() {
        return username;
    }

    public int getAuth() {
        return auth;
    }

    public String getExp_date() {
        return exp_date;
    }

    public String getActive_cons() {
        return active_cons;
    }

    public String getMax_connections() {
        return max_connections;
    }
}
