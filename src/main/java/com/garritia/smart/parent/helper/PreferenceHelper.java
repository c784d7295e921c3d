/*
 * Wraps one private SharedPreferences file holding the app's settings, login data, favourites and
 * playback history. Plain values go in directly under fixed keys. Objects and lists are written as
 * Gson JSON by putObject and read back by getObject, which returns a default for missing or null
 * entries. Each getter and setter pair shares one key, and writes go through apply(), so the next
 * read sees the new value at once while the disk write happens later. The loaded_playlist and
 * loaded_time keys let callers tell whether the current playlist was loaded into the store
 * recently.
 */
package com.garritia.smart.parent.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.SubTitleUserModel;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.xc.model.LoginModel;
import com.garritia.smart.xc.model.ResumeModel;
import com.garritia.smart.xc.model.ResumeSeriesModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The app's settings and history in SharedPreferences; objects are kept as Gson JSON.
 */
public class PreferenceHelper {

    private static final String PREFS = "garritia_smart_prefs";
    /**
     * The TypeToken keeps the generic List<String> type, so Gson builds a list of strings rather
     * than untyped objects.
     */
    private static final Type STRING_LIST = new TypeToken<List<String>>() {}.getType();

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceHelper(Context context) {
        // Every helper opens the same named file in private mode, so all instances share one
        // store; GetSharedInfo, for example, makes a new helper on each call.
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting a result.
        preferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private void putObject(String key, Object value) {
        // A null value is stored as the JSON text null, which getObject turns back into the
        // default.
        putString(key, gson.toJson(value));
    }

    /**
     * Returns defaultValue when the key is missing or the JSON decodes to null. A stored value
     * that is not valid JSON for the type makes fromJson throw out of this method.
     */
    private <T> T getObject(String key, Type type, T defaultValue) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        T value = gson.fromJson(json, type);
        return value == null ? defaultValue : value;
    }

    private List<String> getStringList(String key) {
        // Gson decodes List<String> into an ArrayList and the default is a new ArrayList, so each
        // call gives the caller a modifiable list. Changes to it stay local until the list is
        // passed to a setter, as the hide-category dialog does.
        return getObject(key, STRING_LIST, new ArrayList<>());
    }

    public AppInfoModel getSharedPreferenceAppInfo() {
        // Never null: returns a fresh AppInfoModel with empty lists when nothing is stored.
        return getObject("app_info", AppInfoModel.class, new AppInfoModel());
    }

    public void setSharedPreferenceAppInfo(AppInfoModel appInfoModel) {
        putObject("app_info", appInfoModel);
    }

    public AppInfoModel.UrlModel getSharedPreferenceCurrentPlaylist() {
        // Returns null until a playlist has been chosen and stored.
        return getObject("current_playlist", AppInfoModel.UrlModel.class, null);
    }

    public void setSharedPreferenceCurrentPlaylist(AppInfoModel.UrlModel urlModel) {
        putObject("current_playlist", urlModel);
    }

    // "xc", "m3u" or "stalker"
    public String getSharedPreferencePortalType() {
        return preferences.getString("portal_type", "xc");
    }

    public void setSharedPreferencePortalType(String type) {
        putString("portal_type", type);
    }

    public String getSharedPreferenceServerUrl() {
        return preferences.getString("server_url", "");
    }

    public void setSharedPreferenceServerUrl(String url) {
        putString("server_url", url);
    }

    public String getSharedPreferenceUsername() {
        return preferences.getString("username", "");
    }

    public void setSharedPreferenceUsername(String username) {
        putString("username", username);
    }

    public String getSharedPreferencePassword() {
        return preferences.getString("password", "");
    }

    public void setSharedPreferencePassword(String password) {
        putString("password", password);
    }

    public LoginModel getSharedPreferenceLoginModel() {
        // Returns null when no login has been stored.
        return getObject("login_model", LoginModel.class, null);
    }

    public void setSharedPreferenceLoginModel(LoginModel loginModel) {
        putObject("login_model", loginModel);
    }

    public String getSharedPreferenceStalkerToken() {
        return preferences.getString("stalker_token", "");
    }

    public void setSharedPreferenceStalkerToken(String token) {
        putString("stalker_token", token);
    }

    // Made once at random and kept.
    public String getSharedPreferenceDeviceID() {
        String id = preferences.getString("device_id", null);
        if (id == null) {
            Random random = new Random();
            // Three random values from 0 to 255 follow a fixed prefix, each written as two
            // uppercase hex digits; 10, 255 and 0 give the suffix 0A:FF:00.
            id = String.format(Locale.US, "00:1A:79:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256), random.nextInt(256));
            // Saved at once, so later calls and other helpers read the same ID.
            setSharedPreferenceDeviceID(id);
        }
        return id;
    }

    public void setSharedPreferenceDeviceID(String id) {
        putString("device_id", id);
    }

    public String getSharedPreferenceDeviceKey() {
        return preferences.getString("device_key", "");
    }

    public String getSharedPreferenceLanguageCode() {
        // Defaults to "en", which GetSharedInfo matches against the stored languages without
        // regard to case.
        return preferences.getString("language_code", "en");
    }

    public void setSharedPreferenceLanguageCode(String code) {
        putString("language_code", code);
    }

    public List<String> getSharedPreferenceInvisibleLiveCategories() {
        // The hide-category dialog reads and writes these three invisible-category keys, one per
        // content type.
        return getStringList("invisible_live_categories");
    }

    public void setSharedPreferenceInvisibleLiveCategories(List<String> names) {
        putObject("invisible_live_categories", names);
    }

    public List<String> getSharedPreferenceInvisibleVodCategories() {
        return getStringList("invisible_vod_categories");
    }

    public void setSharedPreferenceInvisibleVodCategories(List<String> names) {
        putObject("invisible_vod_categories", names);
    }

    public List<String> getSharedPreferenceInvisibleSeriesCategories() {
        return getStringList("invisible_series_categories");
    }

    public void setSharedPreferenceInvisibleSeriesCategories(List<String> names) {
        putObject("invisible_series_categories", names);
    }

    public List<Movie> getSharedPreferenceLastMovies() {
        // The TypeToken is built on each call so that Gson decodes the elements as Movie; the
        // result is an empty list when nothing is stored.
        return getObject("last_movies", new TypeToken<List<Movie>>() {}.getType(), new ArrayList<>());
    }

    public void setSharedPreferenceLastMovies(List<Movie> movies) {
        putObject("last_movies", movies);
    }

    public Movie getSharedPreferenceLastWatchMovie() {
        // Returns null when no movie has been stored.
        return getObject("last_watch_movie", Movie.class, null);
    }

    public void setSharedPreferenceLastWatchMovie(Movie movie) {
        putObject("last_watch_movie", movie);
    }

    public List<ResumeModel> getSharedPreferenceResumeModel() {
        return getObject("resume_models", new TypeToken<List<ResumeModel>>() {}.getType(), new ArrayList<>());
    }

    public void setSharedPreferenceResumeModel(List<ResumeModel> resumeModels) {
        putObject("resume_models", resumeModels);
    }

    public List<ResumeSeriesModel> getSharedPreferenceResumeSeriesModel() {
        return getObject("resume_series_models", new TypeToken<List<ResumeSeriesModel>>() {}.getType(), new ArrayList<>());
    }

    public void setSharedPreferenceResumeSeriesModel(List<ResumeSeriesModel> resumeSeriesModels) {
        putObject("resume_series_models", resumeSeriesModels);
    }

    public List<String> getSharedPreferenceRecentSeriesNames() {
        return getStringList("recent_series_names");
    }

    public void setSharedPreferenceRecentSeriesNames(List<String> names) {
        putObject("recent_series_names", names);
    }

    public int getSharedPreferenceSeriesOrder() {
        return preferences.getInt("series_order", 0);
    }

    public void setSharedPreferenceSeriesOrder(int order) {
        putInt("series_order", order);
    }

    public int getSharedPreferenceMovieOrder() {
        return preferences.getInt("movie_order", 0);
    }

    public void setSharedPreferenceMovieOrder(int order) {
        putInt("movie_order", order);
    }

    public List<String> getSharedPreferenceSeriesFavNames() {
        return getStringList("series_fav_names");
    }

    public void setSharedPreferenceSeriesFavNames(List<String> names) {
        putObject("series_fav_names", names);
    }

    public List<String> getSharedPreferenceMovieFavNames() {
        return getStringList("movie_fav_names");
    }

    public void setSharedPreferenceMovieFavNames(List<String> names) {
        putObject("movie_fav_names", names);
    }

    public List<String> getSharedPreferenceLiveFavNames() {
        return getStringList("live_fav_names");
    }

    public void setSharedPreferenceLiveFavNames(List<String> names) {
        putObject("live_fav_names", names);
    }

    public List<String> getSharedPreferenceLockChannels() {
        return getStringList("lock_channels");
    }

    public String getSharedPreferenceSubtitleColor() {
        return preferences.getString("subtitle_color", "#FFFFFF");
    }

    public void setSharedPreferenceSubtitleColor(String color) {
        putString("subtitle_color", color);
    }

    public String getSharedPreferenceSubtitleBgColor() {
        return preferences.getString("subtitle_bg_color", "#000000");
    }

    public void setSharedPreferenceSubtitleBgColor(String color) {
        putString("subtitle_bg_color", color);
    }

    public float getSharedPreferenceSubtitleSize() {
        // Stored with putFloat, so it must be read with getFloat under this key; the default is
        // 12.
        return preferences.getFloat("subtitle_size", 12f);
    }

    public void setSharedPreferenceSubtitleSize(float size) {
        // Written with putFloat directly, since putString and putInt do not fit a float.
        preferences.edit().putFloat("subtitle_size", size).apply();
    }

    public void setSharedPreferenceSubtitleLoginModel(SubTitleUserModel userModel) {
        putObject("subtitle_login", userModel);
    }

    // 0 is the 12-hour format, 1 the 24-hour one.
    public int getSharedPreferenceTimeFormat() {
        return preferences.getInt("time_format", 0);
    }

    public void setSharedPreferenceTimeFormat(int format) {
        putInt("time_format", format);
    }

    // 0 updates every time, 1 every day, 2 every two days.
    public int getSharedPreferenceUpdatePeriod() {
        return preferences.getInt("update_period", 0);
    }

    public void setSharedPreferenceUpdatePeriod(int period) {
        putInt("update_period", period);
    }

    // The current playlist, as stored, was the last loaded into the store less than maxAge ms ago.
    public boolean isSharedPreferenceLoadedPlaylist(long maxAge) {
        // Compares the raw JSON texts, so a change to any playlist field, such as its password,
        // counts as a different playlist. Loaded 3 hours ago with a maxAge of one day, the check
        // is 10,800,000 < 86,400,000, so the result is true. When nothing has been marked as
        // loaded, loaded_playlist is absent, equals(null) is false, and so is the result.
        return preferences.getString("current_playlist", "").equals(preferences.getString("loaded_playlist", null))
                && System.currentTimeMillis() - preferences.getLong("loaded_time", 0) < maxAge;
    }

    // Marks the current playlist as the one the store holds, loaded now, or the store as holding none.
    public void setSharedPreferenceLoadedPlaylist(boolean loaded) {
        // Both keys go through one editor, so they are saved together. putString with null removes
        // loaded_playlist, and the time is updated either way.
        preferences.edit().putString("loaded_playlist", loaded ? preferences.getString("current_playlist", "") : null)
                .putLong("loaded_time", System.currentTimeMillis()).apply();
    }

    // 0 is the app's own player, 1 VLC, 2 MX Player.
    public int getSharedPreferenceExternalPlayer() {
        return preferences.getInt("external_player", 0);
    }

    public void setSharedPreferenceExternalPlayer(int player) {
        putInt("external_player", player);
    }

    public String getSharedPreferenceParentPassword() {
        // Falls back to a fixed default until a password is saved; ParentControlDlgFragment checks
        // the old password against this value.
        return preferences.getString("parent_password", "0000");
    }

    public void setSharedPreferenceParentPassword(String password) {
        putString("parent_password", password);
    }
}
