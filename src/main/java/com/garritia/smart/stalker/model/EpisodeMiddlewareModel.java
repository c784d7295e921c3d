package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * All accessors return fixed values: every string is null and isIs_episode is false.
 */
public class EpisodeMiddlewareModel implements Serializable {

    public String getId() {
        return null;
    }

    public String getSeason_id() {
        return null;
    }

    public String getName() {
        return null;
    }

    public boolean isIs_episode() {
        return false;
    }

    /**
     * Series comes back as a List of Integer, while getSeries_number is a String; both are null
     * here.
     */
    public List<Integer> getSeries() {
        return null;
    }

    public String getSeries_number() {
        return null;
    }

    @Override
    public String toString() {
        return "EpisodeMiddlewareModel{" +
                "id='" + null + '\'' +
                ", season_id='" + null + '\'' +
                ", name='" + null + '\'' +
                ", is_episode=" + false +
                ", series=" + null +
                ", series_number='" + null + '\'' +
                '}';
    }
}
