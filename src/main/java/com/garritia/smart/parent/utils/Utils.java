package com.garritia.smart.parent.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.xc.model.CatchUpEpg;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen, time and text helpers. Dates and times are in the server's time zone, PurpleApp.time_zone.
 */
public class Utils {

    // A formatter in the server's time zone (the device's when none is known).
    private static SimpleDateFormat serverFormat(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        dateFormat.setTimeZone(zone(PurpleApp.time_zone));
        return dateFormat;
    }

    private static TimeZone zone(String id) {
        return id == null || id.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    public static void FullScreenCall(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The time of millis plus PurpleApp.SERVER_OFFSET, in the chosen 12/24-hour format.
     */
    public static String Offset(long millis, Context context) {
        return serverFormat(GetSharedInfo.getCurrentTimeFormat(context)).format(new Date(millis + PurpleApp.SERVER_OFFSET));
    }

    public static String convertMovieSecToHour(int seconds) {
        return convertMovieMinuteToHour(seconds / 60);
    }

    // e.g. 95 -> "1h 35m"
    public static String convertMovieMinuteToHour(int minutes) {
        return String.format(Locale.ENGLISH, "%dh %02dm", minutes / 60, minutes % 60);
    }

    /**
     * Base64 text (as Xtream EPG titles come) decoded as UTF-8; text that is not base64 comes back
     * as it is.
     */
    public static String decode64String(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Position of the programme on air: the first one the server marks now_playing, else the first
     * whose start and stop timestamps hold the present (date rows, epg_id Integer.MAX_VALUE, are
     * skipped); 0 when none is.
     */
    public static int findNowEvent(List<CatchUpEpg> epgList) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < epgList.size(); i++) {
            CatchUpEpg epg = epgList.get(i);
            if (epg.getNow_playing() == 1 || (epg.getEpg_id() != Integer.MAX_VALUE
                    && epg.getStart_timestamp() * 1000L <= now && now < epg.getStop_timestamp() * 1000L)) {
                return i;
            }
        }
        return 0;
    }

    // Text that does not match inputFormat comes back as it is.
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        if (inputDate == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(inputDate);
            return new SimpleDateFormat(outputFormat, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return inputDate;
        }
    }

    // Unix seconds as "yyyy-MM-dd"; "" when there are none (an unlimited account).
    public static String getDate(String unixSeconds) {
        try {
            return serverFormat("yyyy-MM-dd").format(new Date(Long.parseLong(unixSeconds.trim()) * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    // Moves a time read on the clock of fromTimeZone to the clock of toTimeZone.
    public static long getDateCurrentTimeZone(long millis, String fromTimeZone, String toTimeZone) {
        return millis + zone(toTimeZone).getOffset(millis) - zone(fromTimeZone).getOffset(millis);
    }

    public static String getDateFromMillisecond(String format, long millis) {
        return serverFormat(format).format(new Date(millis));
    }

    // null when the text does not match the format.
    public static Date getDateFromString(String format, String text) {
        try {
            return serverFormat(format).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
