package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * getEpisodeData always returns null; chaining into getEpisodeModels throws NullPointerException.
 */
public class EpisodeMiddlewareResponse implements Serializable {

    public EpisodeMiddlewareData getEpisodeData() {
        return null;
    }

    @Override
    public String toString() {
        return "EpisodeMiddlewareResponse{" +
                "js=" + null +
                '}';
    }
}
