package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * getMac and getPhone always return null; no account identity is available from this type.
 */
public class StalkerAccountModel implements Serializable  {

    public String getMac() {
        return null;
    }

    public String getPhone() {
        return null;
    }

    @Override
    public String toString() {
        return "StalkerAccountModel{" +
                "mac='" + null + '\'' +
                ", phone='" + null + '\'' +
                '}';
    }
}
