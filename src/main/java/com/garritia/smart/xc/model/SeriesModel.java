/*
 * Stored series record keyed by series_id, so an update-or-insert with an existing id replaces
 * that record. Getters and setters only pass the public fields through, while num, last_modified
 * and rating have no getter, and last_modified and rating no setter, here. An M3U load groups
 * series by category_name and stores each entry's address in url. is_favorite and pro hold
 * per-user state applied on top of the listing.
 */
package com.garritia.smart.xc.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A series as the store keeps it: Xtream get_series fields, plus the M3U group and URL, the
 * favourite flag and the resume point pro (ms).
 */
public class SeriesModel extends RealmObject {

    @PrimaryKey
    public String series_id;
    public int num;
    public String name;
    public String cover;
    public String last_modified;
    public String rating;
    public String category_id;
    public String category_name;
    public String url;
    public boolean is_favorite;
    /**
     * Resume position in milliseconds; it can be set but has no getter here, so readers use the
     * field directly.
     */
    public long pro;

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setPro(long pro) {
        this.pro = pro;
    }
}
