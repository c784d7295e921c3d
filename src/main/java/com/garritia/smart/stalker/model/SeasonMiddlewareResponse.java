package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Wrapper whose js field holds the middleware season page; getSeasonData may return null.
 */
public class SeasonMiddlewareResponse implements Serializable {

    private SeasonMiddlewareData js;

    public SeasonMiddlewareData getSeasonData() {
        return js;
    }

    @Override
    public String toString() {
        return "SeasonMiddlewareResponse{" +
                "js=" + js +
                '}';
    }
}
