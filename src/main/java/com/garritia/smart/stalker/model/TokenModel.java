/*
 * Holds a single token String, which getToken returns as stored; toString prints it in full, token
 * value included.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * The handshake's token.
 */
public class TokenModel implements Serializable{

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "TokenModel{" +
                "token='" + token + '\'' +
                '}';
    }
}
