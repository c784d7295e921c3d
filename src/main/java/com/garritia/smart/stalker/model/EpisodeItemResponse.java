package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * getData always returns null, so chaining getData().getEpisodeItemData() throws
 * NullPointerException.
 */
public class EpisodeItemResponse implements Serializable{

    public EpisodeItemData getData() {
        return null;
    }

    @Override
    public String toString() {
        return "EpisodeItemResponse{" +
                "js=" + null +
                '}';
    }
}
