/*
 * Holds one episode item in which every field is a String, including status and all the ids, read
 * through getters only. Nothing in the class assigns the fields, so unless they are filled
 * reflectively each getter returns null.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;

/**
 * One episode item. Status is a String here, not an int as in Channel.
 */
public class EpisodeItemModel implements Serializable {

    private String cmd;
    private String id;
    private String name;
    /**
     * series_id and video_id are kept as Strings, so comparing them with numeric ids needs parsing
     * first.
     */
    private String series_id;
    private String url;
    private String status;
    private String video_id;

    public String getCmd() {
        return cmd;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getVideo_id() {
        return video_id;
    }

    /**
     * Prints the stored fields.
     */
    @Override
    public String toString() {
        // Quotes each field, so a missing value prints as 'null' rather than being left out.
        return "EpisodeItemModel{" +
                "cmd='" + cmd + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", series_id='" + series_id + '\'' +
                ", url='" + url + '\'' +
                ", status='" + status + '\'' +
                ", video_id='" + video_id + '\'' +
                '}';
    }
}
