package com.garritia.smart.stalker.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of middleware seasons in its data field; getSeasonModels may return null.
 */
public class SeasonMiddlewareData implements Serializable {

    private List<SeasonMiddlewareModel> data;
    private String total_items;

    public List<SeasonMiddlewareModel> getSeasonModels() {
        return data;
    }

    @Override
    public String toString() {
        return "SeasonMiddlewareData{" +
                "data=" + data +
                ", total_items='" + total_items + '\'' +
                '}';
    }
}
