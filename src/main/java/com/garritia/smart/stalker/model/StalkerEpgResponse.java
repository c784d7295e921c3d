package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * getStalkerEpgData always returns null, so chaining into getData throws NullPointerException.
 */
public class StalkerEpgResponse implements Serializable {

    public StalkerEpgData getStalkerEpgData() {
        return null;
    }

    @Override
    public String toString() {
        return "StalkerEpgResponse{" +
                "js=" + null +
                '}';
    }
}
