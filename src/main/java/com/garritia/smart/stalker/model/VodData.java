/*
 * Pairs a page of Movie entries with a long total_items count kept separately from the list.
 */
package com.garritia.smart.stalker.model;

import java.util.ArrayList;
import java.util.List;

public class VodData {

    private long total_items;
    private List<Movie> data;

    public List<Movie> getData() {
        // A null list yields a fresh empty ArrayList on each call, so items added to that list are
        // lost and never reach data.
        return data == null ? new ArrayList<>() : data;
    }

    public long getTotal_items() {
        return total_items;
    }

    @Override
    public String toString() {
        return "VodData{" +
                "total_items=" + total_items +
                ", data=" + data +
                '}';
    }
}
