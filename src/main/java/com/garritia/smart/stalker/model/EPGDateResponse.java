package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper whose js field holds the week's dates; getJs may return null.
 */
public class EPGDateResponse implements Serializable {

    private List<EPGDateModel> js;

    public List<EPGDateModel> getJs() {
        return js;
    }

    @Override
    public String toString() {
        return "EPGDateResponse{" +
                "js=" + js +
                '}';
    }
}
