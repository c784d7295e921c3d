/*
 * Holds one middleware episode: String id, season_id and name, an is_episode flag, a series list
 * of Integers and a series_number String, all read through getters. No constructor or setter
 * assigns them. Unless they are filled reflectively, the Strings and the list stay null and
 * is_episode stays false.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * One middleware episode.
 */
public class EpisodeMiddlewareModel implements Serializable {

    private String id;
    private String season_id;
    private String name;
    private boolean is_episode;
    private List<Integer> series;
    private String series_number;

    public String getId() {
        return id;
    }

    public String getSeason_id() {
        return season_id;
    }

    public String getName() {
        return name;
    }

    public boolean isIs_episode() {
        return is_episode;
    }

    /**
     * Series comes back as a List of Integer, while getSeries_number is a String.
     */
    public List<Integer> getSeries() {
        // Returns the stored list itself rather than a copy, so a caller's changes to it show up
        // in this model.
        return series;
    }

    public String getSeries_number() {
        return series_number;
    }

    @Override
    public String toString() {
        return "EpisodeMiddlewareModel{" +
                "id='" + id + '\'' +
                ", season_id='" + season_id + '\'' +
                ", name='" + name + '\'' +
                ", is_episode=" + is_episode +
                ", series=" + series +
                ", series_number='" + series_number + '\'' +
                '}';
    }
}
