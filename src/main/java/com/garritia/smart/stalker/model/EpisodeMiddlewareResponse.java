package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Wrapper whose js field holds the middleware episode page; getEpisodeData may return null.
 */
public class EpisodeMiddlewareResponse implements Serializable {

    private EpisodeMiddlewareData js;

    public EpisodeMiddlewareData getEpisodeData() {
        return js;
    }

    @Override
    public String toString() {
        return "EpisodeMiddlewareResponse{" +
                "js=" + js +
                '}';
    }
}
