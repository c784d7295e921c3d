package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Wrapper whose js field holds the EPG page; getStalkerEpgData may return null.
 */
public class StalkerEpgResponse implements Serializable {

    private StalkerEpgData js;

    public StalkerEpgData getStalkerEpgData() {
        return js;
    }

    @Override
    public String toString() {
        return "StalkerEpgResponse{" +
                "js=" + js +
                '}';
    }
}
