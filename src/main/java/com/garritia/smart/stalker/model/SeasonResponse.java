/*
 * Wraps SeasonData in its js field; getSeasonData returns it unchanged, or null when it was never
 * set.
 */
package com.garritia.smart.stalker.model;

public class SeasonResponse {

    private SeasonData js;

    public SeasonData getSeasonData() {
        return js;
    }

    @Override
    public String toString() {
        return "SeasonResponse{" +
                "js=" + js +
                '}';
    }
}
