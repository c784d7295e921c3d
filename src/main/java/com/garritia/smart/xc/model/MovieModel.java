/*
 * Stored movie record keyed by stream_id, so an update-or-insert with an existing stream_id
 * replaces that record instead of adding a second. Getters and setters only pass the public fields
 * through, and num, rating and tmdb have no setter here, so they are written by direct field
 * access or by parsing. is_favorite and pro are per-user state: a playlist load sets them from
 * saved favourite names and resume points, on top of the listing.
 */
package com.garritia.smart.xc.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A movie as the store keeps it: Xtream get_vod_streams fields, plus the M3U group and URL, the
 * favourite flag and the resume point pro (ms).
 */
public class MovieModel extends RealmObject {

    @PrimaryKey
    public String stream_id;
    public int num;
    public String name;
    public String stream_icon;
    public String rating;
    public String added;
    public String category_id;
    public String category_name;
    public String container_extension;
    /**
     * For M3U entries this is the playable address; for a portal it holds the command text, e.g.
     * "/media/2002.mpg".
     */
    public String url;
    /**
     * The TMDB id kept as text; a portal load fills it, e.g. "5002" for stream 2002.
     */
    public String tmdb;
    public boolean is_favorite;
    /**
     * Resume position in milliseconds; it stays 0 until a resume point is applied.
     */
    public long pro;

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

    public String getRating() {
        return rating;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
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

    public String getContainer_extension() {
        return container_extension;
    }

    public void setContainer_extension(String container_extension) {
        this.container_extension = container_extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTmdb() {
        return tmdb;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public long getPro() {
        return pro;
    }

    public void setPro(long pro) {
        this.pro = pro;
    }
}
