package com.garritia.smart.stalker.model;

import java.util.List;

/**
 * Paging counters all return 0 and the data list is null, so an empty-page check must also cover
 * null.
 */
public class StalkerEpgData {

    public int getCur_page() {
        return 0;
    }

    public int getSelected_item() {
        return 0;
    }

    public int getTotal_items() {
        return 0;
    }

    public List<StalkerEpgModel> getData() {
        return null;
    }

    @Override
    public String toString() {
        return "StalkerEpgData{" +
                "cur_page=" + 0 +
                ", selected_item=" + 0 +
                ", total_items=" + 0 +
                ", data=" + null +
                '}';
    }
}
