/*
 * Pairs a page of channels with a total_items count held independently of it. getData returns the
 * list as stored, null included, with no empty-list fallback as in VodData.
 */
package com.garritia.smart.stalker.model;

import java.util.List;

public class ChannelData {

    private int total_items;
    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }

    public int getTotal_items() {
        return total_items;
    }

    @Override
    public String toString() {
        return "ChannelData{" +
                "total_items=" + total_items +
                ", data=" + data +
                '}';
    }
}
