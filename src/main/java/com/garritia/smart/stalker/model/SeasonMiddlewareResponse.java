package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * getSeasonData always returns null, so chained calls into getSeasonModels throw.
 */
public class SeasonMiddlewareResponse implements Serializable {

    public SeasonMiddlewareData getSeasonData() {
        return null;
    }

    @Override
    public String toString() {
        return "SeasonMiddlewareResponse{" +
                "js=" + null +
                '}';
    }
}
