package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * getSeasonModels always returns null; toString likewise reports null for data and total_items.
 */
public class SeasonMiddlewareData implements Serializable {

    public List<SeasonMiddlewareModel> getSeasonModels() {
        return null;
    }

    @Override
    public String toString() {
        return "SeasonMiddlewareData{" +
                "data=" + null +
                ", total_items='" + null + '\'' +
                '}';
    }
}
