package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * The episode list accessor always returns null; check before iterating.
 */
public class EpisodeItemData implements Serializable{

    public List<EpisodeItemModel> getEpisodeItemData() {
        return null;
    }

    @Override
    public String toString() {
        return "EpisodeItemData{" +
                "data=" + null +
                '}';
    }
}
