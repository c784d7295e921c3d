package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Wrapper whose js field holds the episode page; getData may return null.
 */
public class EpisodeItemResponse implements Serializable{

    private EpisodeItemData js;

    public EpisodeItemData getData() {
        return js;
    }

    @Override
    public String toString() {
        return "EpisodeItemResponse{" +
                "js=" + js +
                '}';
    }
}
