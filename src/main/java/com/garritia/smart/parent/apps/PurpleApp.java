package com.garritia.smart.parent.apps;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.garritia.smart.parent.parentmodel.CategoryModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The application: opens the store and holds the state the screens share.
 */
public class PurpleApp extends Application {

    public static PurpleApp instance;

    // Categories of each kind without the hidden ones (Constants fills them).
    public static List<CategoryModel> live_categories_filter = new ArrayList<>();
    public static List<CategoryModel> vod_categories_filter = new ArrayList<>();
    public static List<CategoryModel> series_categories_filter = new ArrayList<>();

    // The manifest's versionName, a plain decimal such as "1.0".
    public static String version_name = "1.0";

    // The server's time zone ID (Utils works in it); the device's until a playlist tells it.
    public static String time_zone = TimeZone.getDefault().getID();
    // The zone that programme times are converted from (Utils.getDateCurrentTimeZone).
    public static String fromTimeZone = TimeZone.getDefault().getID();
    // Milliseconds added to the programme times shown (Utils.Offset, the full EPG's date rows).
    public static long SERVER_OFFSET = 0;

    private boolean version_loaded = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        loadVersion();
    }

    // Reads the version once; later calls keep what was read.
    public void versionCheck() {
        if (!version_loaded) {
            loadVersion();
        }
    }

    public void loadVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                version_name = info.versionName;
            }
            version_loaded = true;
        } catch (Exception ignored) {
        }
    }
}
