/*
 * Wraps VodData in its js field; getVodData returns it as stored, or null when it was never set.
 */
package com.garritia.smart.stalker.model;

public class MovieResponse {

    private VodData js;

    public VodData getVodData() {
        return js;
    }

    @Override
    public String toString() {
        return "MovieResponse{" +
                "js=" + js +
                '}';
    }
}
