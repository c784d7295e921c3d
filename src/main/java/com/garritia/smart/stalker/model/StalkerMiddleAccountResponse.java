/*
 * Wraps the StalkerMiddleAccountModel held in js; getMiddleAccount returns that object directly,
 * or null if js was never set.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

public class StalkerMiddleAccountResponse implements Serializable {

    private StalkerMiddleAccountModel js;

    public StalkerMiddleAccountModel getMiddleAccount() {
        return js;
    }

    @Override
    public String toString() {
        return "StalkerMiddleAccountResponse{" +
                "js=" + js +
                '}';
    }
}
