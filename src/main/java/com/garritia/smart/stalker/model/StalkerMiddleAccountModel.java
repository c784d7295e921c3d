package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * End date and MAC always return null, so any expiry check needs its own null handling.
 */
public class StalkerMiddleAccountModel implements Serializable {

    public String getEnd_date() {
        return null;
    }

    public String getMac() {
        return null;
    }

    @Override
    public String toString() {
        return "StalkerMiddleAccountModel{" +
                "end_date='" + null + '\'' +
                ", mac='" + null + '\'' +
                '}';
    }
}
