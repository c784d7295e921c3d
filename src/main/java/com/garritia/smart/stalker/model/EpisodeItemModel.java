package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * Every accessor returns null. Status is a String here, not an int as in Channel.
 */
public class EpisodeItemModel implements Serializable {

    public String getCmd() {
        return null;
    }

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getSeries_id() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public String getVideo_id() {
        return null;
    }

    /**
     * Prints fixed null values rather than any stored field.
     */
    @Override
    public String toString() {
        return "EpisodeItemModel{" +
                "cmd='" + null + '\'' +
                ", id='" + null + '\'' +
                ", name='" + null + '\'' +
                ", series_id='" + null + '\'' +
                ", url='" + null + '\'' +
                ", status='" + null + '\'' +
                ", video_id='" + null + '\'' +
                '}';
    }
}
