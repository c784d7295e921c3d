package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * The middleware account: end date and MAC; the end date may be null.
 */
public class StalkerMiddleAccountModel implements Serializable {

    private String end_date;
    private String mac;

    public String getEnd_date() {
        return end_date;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "StalkerMiddleAccountModel{" +
                "end_date='" + end_date + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
