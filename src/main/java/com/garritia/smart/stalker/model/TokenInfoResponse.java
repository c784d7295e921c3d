/*
 * Wraps the TokenModel held in js; getTokenModel returns it as stored, so a null js yields a null
 * token model.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class TokenInfoResponse implements Serializable {

    private TokenModel js;

    public TokenModel getTokenModel() {
        return js;
    }

    @Override
    public String toString() {
        return "TokenInfoResponse{" +
                "js=" + js +
                '}';
    }
}
