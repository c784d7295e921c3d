package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of episodes in its data field; getEpisodeItemData may return null.
 */
public class EpisodeItemData implements Serializable{

    private List<EpisodeItemModel> data;

    public List<EpisodeItemModel> getEpisodeItemData() {
        return data;
    }

    @Override
    public String toString() {
        return "EpisodeItemData{" +
                "data=" + data +
                '}';
    }
}
