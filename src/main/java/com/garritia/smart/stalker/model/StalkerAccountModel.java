/*
 * Carries the account's mac and phone Strings, read through getters only. No constructor or setter
 * assigns them, so they stay null unless filled reflectively.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * The portal's account: MAC and phone.
 */
public class StalkerAccountModel implements Serializable  {

    private String mac;
    private String phone;

    public String getMac() {
        return mac;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "StalkerAccountModel{" +
                "mac='" + mac + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
