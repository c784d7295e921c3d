package com.garritia.smart.parent.apps;

import android.content.Context;

import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.remote.RealmController;

import java.util.ArrayList;
import java.util.List;

/**
 * Addresses and accounts of the outside services, and the category lists of each kind.
 */
public class Constants {

    // Movie-details look-up (TMDB-style); settable so a test can point it elsewhere.
    public static String IMDB_API = "https://api.themoviedb.org/3/movie/";
    // Subtitle service login; settable like IMDB_API.
    public static String SUBTITLE_LOGIN = "https://api.opensubtitles.com/api/v1/login";
    public static final String IMDB_IMAGE_PREF = "https://image.tmdb.org/t/p/w500";
    public static final String API_KEY = "YOUR_SUBTITLE_API_KEY";
    public static final String USERNAME = "YOUR_SUBTITLE_USERNAME";
    public static final String PASSWORD = "YOUR_SUBTITLE_PASSWORD";

    // Ids of the adult live genres of a Stalker portal, filled while loading.
    public static List<String> xxx_live_categories = new ArrayList<>();

    public static void getLiveGroupModels(List<String> invisibleNames, Context context) {
        PurpleApp.live_categories_filter = visible(RealmController.with().getCategories("live"), invisibleNames);
    }

    public static void getVodGroupModels(List<String> invisibleNames, Context context) {
        PurpleApp.vod_categories_filter = visible(RealmController.with().getCategories("vod"), invisibleNames);
    }

    public static void getSeriesGroupModels(List<String> invisibleNames, Context context) {
        PurpleApp.series_categories_filter = visible(RealmController.with().getCategories("series"), invisibleNames);
    }

    // The categories whose names are not among the hidden ones.
    private static List<CategoryModel> visible(List<CategoryModel> categories, List<String> invisibleNames) {
        List<CategoryModel> result = new ArrayList<>();
        for (CategoryModel category : categories) {
            if (invisibleNames == null || !invisibleNames.contains(category.getName())) {
                result.add(category);
            }
        }
        return result;
    }
}
