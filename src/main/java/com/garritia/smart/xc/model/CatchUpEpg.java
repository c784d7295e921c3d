/*
 * Plain data holder for one guide programme, filled from JSON replies or built by hand from
 * Stalker rows. It implements Serializable, which lets it be put in an Intent or Bundle. The
 * adapters read its base64 title, its start and end text and has_archive; the catch-up fragment
 * also sends id in Stalker link requests.
 */
package com.garritia.smart.xc.model;

import java.io.Serializable;

/**
 * One programme of an Xtream EPG reply (get_short_epg, get_simple_data_table). title and
 * description are base64 as the server sends them; start and end are "yyyy-MM-dd HH:mm:ss" and the
 * timestamps are Unix seconds.
 */
public class CatchUpEpg implements Serializable {

    public String id;
    /**
     * FullEpgRecyclerAdapter draws an item whose value is Integer.MAX_VALUE as a day heading built
     * from start, not as a programme.
     */
    public int epg_id;
    public String title;
    public String start;
    public String end;
    public String description;
    public long start_timestamp;
    public long stop_timestamp;
    public int now_playing;
    /**
     * 1 marks a programme with an archive; the catch-up fragment keeps only these, and
     * FullEpgRecyclerAdapter shows its archive icon for them.
     */
    public int has_archive;

    public String getId() {
        return id;
    }

    public int getEpg_id() {
        return epg_id;
    }

    public void setEpg_id(int epg_id) {
        this.epg_id = epg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getDescription() {
        return description;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public void setStop_timestamp(long stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public void setNow_playing(int now_playing) {
        this.now_playing = now_playing;
    }

    public int getHas_archive() {
        return has_archive;
    }

    public void setHas_archive(int has_archive) {
        this.has_archive = has_archive;
    }
}
