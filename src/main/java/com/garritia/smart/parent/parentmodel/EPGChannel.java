/*
 * Realm row for one live channel, shared by the Xtream, M3U and Stalker paths, each filling the
 * fields its source has; RealmController filters and sorts these rows and the catch-up screen
 * reads them.
 */
package com.garritia.smart.parent.parentmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A live channel as the store keeps it: Xtream get_live_streams fields, plus the M3U group and URL
 * and the Stalker cmd.
 */
public class EPGChannel extends RealmObject {

    /**
     * Primary key, so at most one stored channel has a given stream_id; the catch-up screen passes
     * it on to the detail view.
     */
    @PrimaryKey
    public String stream_id;
    /**
     * Sort code 0, and any unknown code, orders channels by this field ascending.
     */
    public int num;
    public String name;
    public String stream_icon;
    public String epg_channel_id;
    public String added;
    /**
     * Xtream queries match on category_id, M3U ones on category_name.
     */
    public String category_id;
    public String category_name;
    public String url;
    public String cmd;
    /**
     * The catch-up screen lists only channels where this is 1.
     */
    public int tv_archive;
    /**
     * Favourite changes set this on every channel with the same name, and the fav_id category
     * lists the channels where it is true.
     */
    public boolean is_favorite;
    public boolean is_lock;

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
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

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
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

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getTv_archive() {
        return tv_archive;
    }

    public void setTv_archive(int tv_archive) {
        this.tv_archive = tv_archive;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean isIs_lock() {
        return is_lock;
    }

    public void setIs_lock(boolean is_lock) {
        this.is_lock = is_lock;
    }
}
