package com.garritia.smart.xc.model;

import java.io.Serializable;

/**
 * One episode of an Xtream get_series_info reply (url is set for M3U episodes).
 */
public class EpisodeModel implements Serializable {

    public String id;
    public String title;
    public String container_extension;
    public String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public String getUrl() {
        return url;
    }
}
