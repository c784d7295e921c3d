/*
 * Holds one page of EPG rows alongside the cur_page, selected_item and total_items counters, each
 * returned unchanged by its getter. The counters are stored independently of data, so nothing here
 * keeps total_items equal to the list size.
 */
package com.garritia.smart.stalker.model;

import java.util.List;

/**
 * A page of EPG rows with its paging counters; the data list may be null.
 */
public class StalkerEpgData {

    private int cur_page;
    private int selected_item;
    private int total_items;
    private List<StalkerEpgModel> data;

    public int getCur_page() {
        return cur_page;
    }

    public int getSelected_item() {
        return selected_item;
    }

    public int getTotal_items() {
        return total_items;
    }

    public List<StalkerEpgModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "StalkerEpgData{" +
                "cur_page=" + cur_page +
                ", selected_item=" + selected_item +
                ", total_items=" + total_items +
                ", data=" + data +
                '}';
    }
}
