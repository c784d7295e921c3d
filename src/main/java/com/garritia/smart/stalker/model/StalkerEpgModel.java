package com.garritia.smart.stalker.model;

import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.utils.Utils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Accessors return fixed values: null for every string, 0 for durations, timestamps and flags.
 */
public class StalkerEpgModel implements Serializable {
    public String getId() {
        return null;
    }

    public String getCh_id() {
        return null;
    }

    public String getTime() {
        return null;
    }

    public String getTime_to() {
        return null;
    }

    public int getDuration() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public String getDescr() {
        return null;
    }

    public String getReal_id() {
        return null;
    }

    public String getT_time() {
        return null;
    }

    public String getT_time_to() {
        return null;
    }

    public long getStart_timestamp() {
        return 0;
    }

    public long getStop_timestamp() {
        return 0;
    }

    public int getOpen() {
        return 0;
    }

    public int getMark_archive() {
        return 0;
    }


    /**
     * Converts from the "yyyy-MM-dd HH:mm:ss" pattern to "dd/MM/yyyy". The input string passed
     * here is null.
     */
    public String getDate() {
        return Utils.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", null);
    }

    /**
     * Decides whether the programme is airing by comparing the device clock against bounds from
     * Utils.getDateCurrentTimeZone.
     */
    public boolean isCurrent() {
        // Epoch milliseconds, taken in the device's default time zone and locale calendar.
        long now = Calendar.getInstance().getTime().getTime();
        // Both bounds come from the same 0L input, converted from PurpleApp.fromTimeZone to
        // PurpleApp.time_zone. Both ends are inclusive.
        return (now >= Utils.getDateCurrentTimeZone(0L, PurpleApp.fromTimeZone, PurpleApp.time_zone) && now <= Utils.getDateCurrentTimeZone(0L, PurpleApp.fromTimeZone, PurpleApp.time_zone));
    }


    @Override
    public String toString() {
        return "StalkerEpgModel{" +
                "id='" + null + '\'' +
                ", ch_id='" + null + '\'' +
                ", time='" + null + '\'' +
                ", time_to='" + null + '\'' +
                ", duration=" + 0 +
                ", name='" + null + '\'' +
                ", descr='" + null + '\'' +
                ", real_id='" + null + '\'' +
                ", t_time='" + null + '\'' +
                ", t_time_to='" + null + '\'' +
                ", start_timestamp=" + 0 +
                ", stop_timestamp=" + 0 +
                ", open=" + 0 +
                ", mark_archive=" + 0 +
                '}';
    }
}
