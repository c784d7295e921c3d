package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * getToken and toString always yield null; callers must null-check before use.
 */
public class TokenModel implements Serializable{

    public String getToken() {
        return null;
    }

    @Override
    public String toString() {
        return "TokenModel{" +
                "token='" + null + '\'' +
                '}';
    }
}
