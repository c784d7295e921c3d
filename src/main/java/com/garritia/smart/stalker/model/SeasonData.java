/*
 * Pairs a season list with a long total_items count. getData returns null when unset, unlike
 * VodData, which substitutes an empty list.
 */
package com.garritia.smart.stalker.model;

import java.util.List;

public class SeasonData {

    private long total_items;
    private List<SeasonStalker> data;

    public List<SeasonStalker> getData() {
        return data;
    }

    public long getTotal_items() {
        return total_items;
    }

    @Override
    public String toString() {
        return "SeasonData{" +
                "total_items=" + total_items +
                ", data=" + data +
                '}';
    }
}
