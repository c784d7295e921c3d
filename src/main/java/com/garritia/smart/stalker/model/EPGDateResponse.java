package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * getJs and toString always report null; check for null before iterating.
 */
public class EPGDateResponse implements Serializable {

    public List<EPGDateModel> getJs() {
        return null;
    }

    @Override
    public String toString() {
        return "EPGDateResponse{" +
                "js=" + null +
                '}';
    }
}
