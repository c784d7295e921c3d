/*
 * Holds one programme row of the guide and derives two views from it. getDate reformats the time
 * string through Utils.formateDateFromstring. isCurrent checks the current clock against the start
 * and stop timestamps after shifting them through Utils.getDateCurrentTimeZone. isCurrent reads
 * the static PurpleApp.fromTimeZone and PurpleApp.time_zone on every call, so whatever those
 * shared fields hold at that moment decides the result.
 */
package com.garritia.smart.stalker.model;

import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.utils.Utils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One EPG row of a Stalker portal.
 */
public class StalkerEpgModel implements Serializable {

    private String id;
    private String ch_id;
    /**
     * Only this field, not time_to, t_time or t_time_to, feeds getDate.
     */
    private String time;
    private String time_to;
    private int duration;
    private String name;
    private String descr;
    private String real_id;
    private String t_time;
    private String t_time_to;
    /**
     * Stored in seconds: isCurrent multiplies both timestamps by 1000L to reach milliseconds, so
     * 90 becomes 90000.
     */
    private long start_timestamp;
    private long stop_timestamp;
    private int open;
    private int mark_archive;

    public String getId() {
        return id;
    }

    public String getCh_id() {
        return ch_id;
    }

    public String getTime() {
        return time;
    }

    public String getTime_to() {
        return time_to;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getDescr() {
        return descr;
    }

    public String getReal_id() {
        return real_id;
    }

    public String getT_time() {
        return t_time;
    }

    public String getT_time_to() {
        return t_time_to;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public int getOpen() {
        return open;
    }

    public int getMark_archive() {
        return mark_archive;
    }


    /**
     * Converts the programme's time from the "yyyy-MM-dd HH:mm:ss" pattern to "dd/MM/yyyy".
     */
    public String getDate() {
        return Utils.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", time);
    }

    public boolean isCurrent() {
        // The clock is read on each call, so the same row turns from false to true and back as
        // time passes through its window. If the converted stop falls before the converted start,
        // no moment meets both checks and the result is always false.
        long now = Calendar.getInstance().getTime().getTime();
        // The bounds are the start and stop timestamps (seconds) in milliseconds, converted from
        // PurpleApp.fromTimeZone to PurpleApp.time_zone. Both ends are inclusive.
        return (now >= Utils.getDateCurrentTimeZone(start_timestamp * 1000L, PurpleApp.fromTimeZone, PurpleApp.time_zone) && now <= Utils.getDateCurrentTimeZone(stop_timestamp * 1000L, PurpleApp.fromTimeZone, PurpleApp.time_zone));
    }


    @Override
    public String toString() {
        return "StalkerEpgModel{" +
                "id='" + id + '\'' +
                ", ch_id='" + ch_id + '\'' +
                ", time='" + time + '\'' +
                ", time_to='" + time_to + '\'' +
                ", duration=" + duration +
                ", name='" + name + '\'' +
                ", descr='" + descr + '\'' +
                ", real_id='" + real_id + '\'' +
                ", t_time='" + t_time + '\'' +
                ", t_time_to='" + t_time_to + '\'' +
                ", start_timestamp=" + start_timestamp +
                ", stop_timestamp=" + stop_timestamp +
                ", open=" + open +
                ", mark_archive=" + mark_archive +
                '}';
    }
}
