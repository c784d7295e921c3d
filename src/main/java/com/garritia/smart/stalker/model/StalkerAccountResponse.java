/*
 * Wraps the StalkerAccountModel held in js; getAccount returns it directly, so a null js gives the
 * caller a null account.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class StalkerAccountResponse implements Serializable{

    private StalkerAccountModel js;

    public StalkerAccountModel getAccount() {
        return js;
    }

    @Override
    public String toString() {
        return "StalkerAccountResponse{" +
                "js=" + js +
                '}';
    }
}
