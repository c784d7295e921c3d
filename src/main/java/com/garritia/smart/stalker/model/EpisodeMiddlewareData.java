package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * getEpisodeModels always returns null; iterating it requires a null check first.
 */
public class EpisodeMiddlewareData implements Serializable {

    public List<EpisodeMiddlewareModel> getEpisodeModels() {
        return null;
    }
    @Override
    public String toString() {
        return "EpisodeMiddlewareData{" +
                "data=" + null +
                '}';
    }
}
