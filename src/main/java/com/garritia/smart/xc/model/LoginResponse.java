/*
 * Pairs the parsed account block with the server block. ServerInfo carries the server's time zone
 * name and its current time as a number, both read through plain getters.
 */
package com.garritia.smart.xc.model;

/**
 * Xtream player_api.php login reply: user_info and server_info.
 */
public class LoginResponse {

    public LoginModel user_info;
    public ServerInfo server_info;

    public LoginModel getUser_info() {
        return user_info;
    }

    public ServerInfo getServer_info() {
        return server_info;
    }

    public static class ServerInfo {
        public String timezone;
        public long timestamp_now;

        public String getTimezone() {
            return timezone;
        }

        public long getTimestamp_now() {
            return timestamp_now;
        }
    }
}
