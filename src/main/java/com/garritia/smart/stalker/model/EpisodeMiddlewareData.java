package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of middleware episodes in its data field; getEpisodeModels may return null.
 */
public class EpisodeMiddlewareData implements Serializable {

    private List<EpisodeMiddlewareModel> data;

    public List<EpisodeMiddlewareModel> getEpisodeModels() {
        return data;
    }
    @Override
    public String toString() {
        return "EpisodeMiddlewareData{" +
                "data=" + data +
                '}';
    }
}
