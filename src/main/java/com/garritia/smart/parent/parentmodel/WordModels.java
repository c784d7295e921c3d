/*
 * Holds every on-screen word for one language, and LanguageModel carries one as its words. Screens
 * read each text through its getter, and a field the language leaves alone keeps its English text.
 * The English defaults hold only when the object is made through its constructor, which runs the
 * field initializers. A reader that stores null in a field replaces the English with null.
 */
package com.garritia.smart.parent.parentmodel;

/**
 * The words the screens show, one field per word, named as the app info's language JSON names them.
 * Each field holds its English text, so a language that lacks a word keeps the English one.
 */
public class WordModels {

    /**
     * Names of the main sections and of the search and navigation controls.
     */
    public String live_tv = "Live TV";
    public String movies = "Movies";
    public String series = "Series";
    public String catch_up = "Catch Up";
    public String favorite = "Favorite";
    public String search = "Search";
    public String change_playlist = "Change Playlist";
    public String exit = "Exit";
    public String back = "Back";
    /**
     * Unlike most fields these two are camelCase, so the language JSON must spell their keys the
     * same way for them to be filled.
     */
    public String searchSeries = "Search series";
    public String searchCategory = "Search category";
    /**
     * Settings and account labels from here down to subtitle.
     */
    public String settings = "Settings";
    public String account = "Account";
    public String username = "Username";
    public String mac_address = "Mac Address";
    public String device_key = "Device Key";
    public String app_status = "App Status";
    public String expire_date = "Expire Date";
    public String playlist_expire_date = "Playlist Expire Date";
    public String parent_control = "Parental Control";
    public String change_language = "Change Language";
    /**
     * Labels of the three per-type hide-category settings, one each for live, movie and series
     * categories.
     */
    public String hide_live_category = "Hide Live Category";
    public String hide_vod_category = "Hide Movie Category";
    public String hide_series_category = "Hide Series Category";
    public String clear_history_movies = "Clear History Movies";
    public String clear_history_series = "Clear History Series";
    public String external_player = "External Player";
    public String automatic = "Automatic Update";
    public String time_format = "Time Format";
    public String subtitle_settings = "Subtitle Settings";
    public String subtitle = "Subtitle";
    /**
     * Messages written as whole sentences ending in a full stop, unlike the labels above.
     */
    public String playlist_is_loading = "Playlist is loading, please wait.";
    public String no_recently_movies = "No recently watched movies.";
    public String no_recently_series = "No recently watched series.";
    public String new_software_update_available = "New software update is available.";
    public String update_now = "Update Now";
    public String skip = "Skip";
    public String app_is_up_to_date = "App is up to date.";
    public String ok = "OK";
    public String cancel = "Cancel";
    /**
     * string_default and sort_default both start as "Default" but are separate keys, so a language
     * can word them differently.
     */
    public String string_default = "Default";
    public String vlc_player = "VLC Player";
    public String mx_player = "MX Player";
    public String auto_update_everytime = "Every time";
    public String auto_update_everyday = "Every day";
    public String auto_update_2day = "Every 2 days";
    /**
     * Java names cannot start with a digit, so these two start with an underscore, and the
     * language JSON key has to carry that underscore too.
     */
    public String _12_hour_format = "12 hour format";
    public String _24_hour_format = "24 hour format";
    /**
     * Labels for RealmController's four sort codes: sort_default for 0 (by num), sort_a_z for 1,
     * sort_z_a for 2 and sort_added for 3 (newest added first).
     */
    public String sort_default = "Default";
    public String sort_a_z = "A-Z";
    public String sort_z_a = "Z-A";
    public String sort_added = "Recently added";

    /**
     * Each getter returns its field unchanged, so the screen shows whatever text the language set,
     * or else the English default.
     */
    public String getLive_tv() {
        return live_tv;
    }

    public String getMovies() {
        return movies;
    }

    public String getSeries() {
        return series;
    }

    public String getCatch_up() {
        return catch_up;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getSearch() {
        return search;
    }

    public String getChange_playlist() {
        return change_playlist;
    }

    public String getExit() {
        return exit;
    }

    public String getBack() {
        return back;
    }

    public String getSearchSeries() {
        return searchSeries;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public String getSettings() {
        return settings;
    }

    public String getAccount() {
        return account;
    }

    public String getUsername() {
        return username;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getApp_status() {
        return app_status;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getPlaylist_expire_date() {
        return playlist_expire_date;
    }

    public String getParent_control() {
        return parent_control;
    }

    public String getChange_language() {
        return change_language;
    }

    public String getHide_live_category() {
        return hide_live_category;
    }

    public String getHide_vod_category() {
        return hide_vod_category;
    }

    public String getHide_series_category() {
        return hide_series_category;
    }

    public String getClear_history_movies() {
        return clear_history_movies;
    }

    public String getClear_history_series() {
        return clear_history_series;
    }

    public String getExternal_player() {
        return external_player;
    }

    public String getAutomatic() {
        return automatic;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getSubtitle_settings() {
        return subtitle_settings;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPlaylist_is_loading() {
        return playlist_is_loading;
    }

    public String getNo_recently_movies() {
        return no_recently_movies;
    }

    public String getNo_recently_series() {
        return no_recently_series;
    }

    public String getNew_software_update_available() {
        return new_software_update_available;
    }

    public String getUpdate_now() {
        return update_now;
    }

    public String getSkip() {
        return skip;
    }

    public String getApp_is_up_to_date() {
        return app_is_up_to_date;
    }

    public String getOk() {
        return ok;
    }

    public String getCancel() {
        return cancel;
    }

    public String getString_default() {
        return string_default;
    }

    public String getVlc_player() {
        return vlc_player;
    }

    public String getMx_player() {
        return mx_player;
    }

    public String getAuto_update_everytime() {
        return auto_update_everytime;
    }

    public String getAuto_update_everyday() {
        return auto_update_everyday;
    }

    public String getAuto_update_2day() {
        return auto_update_2day;
    }

    /**
     * The getter keeps the underscore of its field, giving get_12_hour_format and
     * get_24_hour_format.
     */
    public String get_12_hour_format() {
        return _12_hour_format;
    }

    public String get_24_hour_format() {
        return _24_hour_format;
    }

    public String getSort_default() {
        return sort_default;
    }

    public String getSort_a_z() {
        return sort_a_z;
    }

    public String getSort_z_a() {
        return sort_z_a;
    }

    public String getSort_added() {
        return sort_added;
    }

}
