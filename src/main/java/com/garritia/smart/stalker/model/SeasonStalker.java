/*
 * Holds one season record with a String id, name, category_id, screenshot_uri and cmd plus an
 * Integer series list. Each getter returns its field exactly as stored.
 */
package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * One season of a Stalker series. Unlike Movie, no empty-string default is applied to the
 * screenshot URI.
 */
public class SeasonStalker implements Serializable {

    private String id;
    private String name;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<Integer> series;
    private String category_id;
    private String screenshot_uri;
    private String cmd;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getSeries() {
        // Returns the stored list itself rather than a copy, so a caller's edits change this
        // season.
        return series;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getScreenshot_uri() {
        return screenshot_uri;
    }

    public String getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "SeasonStalker{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", series=" + series +
                ", category_id='" + category_id + '\'' +
                ", screenshot_uri='" + screenshot_uri + '\'' +
                ", cmd='" + cmd + '\'' +
                '}';
    }
}
