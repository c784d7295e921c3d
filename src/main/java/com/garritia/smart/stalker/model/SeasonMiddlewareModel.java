package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Every accessor returns a fixed value: null for each string, false for isIs_season.
 */
public class SeasonMiddlewareModel implements Serializable {

    public String getId() {
        return null;
    }

    public String getVideo_id() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getSeason_number() {
        return null;
    }

    public String getSeason_series() {
        return null;
    }

    public boolean isIs_season() {
        return false;
    }

    /**
     * Dates are exposed as raw strings; no parsing happens in this class, so callers must parse
     * them and handle null.
     */
    public String getDate_add() {
        return null;
    }

    public String getDate_modify() {
        return null;
    }

    @Override
    public String toString() {
        return "SeasonMiddlewareModel{" +
                "id='" + null + '\'' +
                ", video_id='" + null + '\'' +
                ", name='" + null + '\'' +
                ", season_number='" + null + '\'' +
                ", season_series='" + null + '\'' +
                ", is_season=" + false +
                ", date_add='" + null + '\'' +
                ", date_modify='" + null + '\'' +
                '}';
    }
}
