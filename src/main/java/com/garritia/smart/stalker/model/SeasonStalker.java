package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * All accessors return null, including the series list and screenshot URI. No empty-string default
 * is applied as in Movie.
 */
public class SeasonStalker implements Serializable {

    public String getId() {
        return null;
    }

    public String getName() {
        return null;
    }

    public List<Integer> getSeries() {
        return null;
    }

    public String getCategory_id() {
        return null;
    }

    public String getScreenshot_uri() {
        return null;
    }

    public String getCmd() {
        return null;
    }

    @Override
    public String toString() {
        return "SeasonStalker{" +
                "id='" + null + '\'' +
                ", name='" + null + '\'' +
                ", series=" + null +
                ", category_id='" + null + '\'' +
                ", screenshot_uri='" + null + '\'' +
                ", cmd='" + null + '\'' +
                '}';
    }
}
