/*
 * Holds one middleware season: String id, video_id, name, season_number and season_series, an
 * is_season flag, and the date_add and date_modify Strings, each read through a getter. No
 * constructor or setter assigns them. Unless they are filled reflectively, they stay null or
 * false.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * One middleware season.
 */
public class SeasonMiddlewareModel implements Serializable {

    private String id;
    private String video_id;
    private String name;
    /**
     * A String, so ordering seasons needs numeric parsing first; compared as text, "10" sorts
     * before "2".
     */
    private String season_number;
    private String season_series;
    private boolean is_season;
    private String date_add;
    private String date_modify;

    public String getId() {
        return id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getName() {
        return name;
    }

    public String getSeason_number() {
        return season_number;
    }

    public String getSeason_series() {
        return season_series;
    }

    public boolean isIs_season() {
        return is_season;
    }

    public String getDate_add() {
        return date_add;
    }

    public String getDate_modify() {
        return date_modify;
    }

    @Override
    public String toString() {
        return "SeasonMiddlewareModel{" +
                "id='" + id + '\'' +
                ", video_id='" + video_id + '\'' +
                ", name='" + name + '\'' +
                ", season_number='" + season_number + '\'' +
                ", season_series='" + season_series + '\'' +
                ", is_season=" + is_season +
                ", date_add='" + date_add + '\'' +
                ", date_modify='" + date_modify + '\'' +
                '}';
    }
}
