package com.garritia.smart.parent.apps;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garritia.smart.R;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.remote.APIService;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.stalker.activities.StalkerHomeActivity;
import com.garritia.smart.xc.model.MovieModel;
import com.garritia.smart.xc.model.ResumeModel;
import com.garritia.smart.xc.model.ResumeSeriesModel;
import com.garritia.smart.xc.model.SeriesModel;
import com.garritia.smart.xc.net.NetworkTask;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

// Loads the current playlist (xc, m3u or stalker) into the store, then opens StalkerHomeActivity.
public class BaseActivity extends AppCompatActivity {

    public Realm realm = Realm.getDefaultInstance();
    public PreferenceHelper preferenceHelper;
    // Set when the screen goes away; the chain does not go on after that.
    public boolean is_stop = false;
    // Failures since the last answer, shared by every request of the chain.
    public int onFailed_count = 0;
    // Channel count the portal reports for the adult genre being paged.
    public int total_items = 0;
    // From the subclass's layout.
    public ProgressBar progressBar;
    public TextView txt_message;

    public APIService apiService;
    // Stalker: load.php portal (stalker_portal) or portal.php, and the headers every call sends.
    public boolean is_stalker_portal;
    public String referer, cookie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new PreferenceHelper(this);
    }

    @Override
    protected void onStop() {
        is_stop = true;
        // The chain stops, so its progress does too; the playlist can be picked again.
        progressBar.setVisibility(View.GONE);
        super.onStop();
    }

    public static void liveOnFailure(BaseActivity activity) {
        activity.onFailed_count = 0;
    }

    // Opens the home from the store when it holds this playlist, fresh; else empties it and loads the playlist by its portal type.
    public void loadPlaylist() {
        is_stop = false;
        onFailed_count = 0;
        progressBar.setVisibility(View.VISIBLE);
        txt_message.setText("");
        // The store holds this playlist, loaded within the update period (days): the home opens from it.
        if (realm.where(CategoryModel.class).count() > 0 && preferenceHelper.isSharedPreferenceLoadedPlaylist(preferenceHelper.getSharedPreferenceUpdatePeriod() * 86400000L)) {
            progressBar.setVisibility(View.GONE);
            startActivity(new Intent(this, StalkerHomeActivity.class));
            return;
        }
        preferenceHelper.setSharedPreferenceLoadedPlaylist(false);
        realm.executeTransaction(Realm::deleteAll);
        Constants.xxx_live_categories.clear();
        String type = preferenceHelper.getSharedPreferencePortalType();
        if (type.equalsIgnoreCase("m3u")) {
            loadM3u();
        } else if (type.equalsIgnoreCase("stalker")) {
            String[] portal = portalHeaders(preferenceHelper);
            referer = portal[1];
            cookie = portal[2];
            is_stalker_portal = referer.contains("stalker_portal");
            apiService = RetroClass.getAPIService(portal[0]);
            getLoaderStep(4, null);
        } else {
            apiService = RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl());
            getLoaderStep(0, null);
        }
    }

    // The current Stalker playlist's origin, referer (a load.php portal's holds "stalker_portal") and MAC cookie.
    public static String[] portalHeaders(PreferenceHelper preferenceHelper) {
        AppInfoModel.UrlModel playlist = preferenceHelper.getSharedPreferenceCurrentPlaylist();
        String url = playlist == null ? preferenceHelper.getSharedPreferenceServerUrl() : playlist.getUrl();
        String base = originOf(url);
        return new String[]{base, base + (url.contains("load.php") || url.contains("stalker_portal") ? "/stalker_portal/c/" : "/c/"),
                "mac=" + URLEncoder.encode(preferenceHelper.getSharedPreferenceDeviceID(), StandardCharsets.UTF_8)
                        + "; stb_lang=en; timezone=" + URLEncoder.encode(TimeZone.getDefault().getID(), StandardCharsets.UTF_8)};
    }

    // scheme://host[:port] of a portal address
    public static String originOf(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    // The end of every chain.
    public void onLoadEnd() {
        liveOnFailure(this);
        progressBar.setVisibility(View.GONE);
        if (!is_stop) {
            preferenceHelper.setSharedPreferenceLoadedPlaylist(true);
            startActivity(new Intent(this, StalkerHomeActivity.class));
        }
    }

    // A load that cannot go on: says why and stays on the playlist screen.
    public void onLoadFailed(String message) {
        liveOnFailure(this);
        progressBar.setVisibility(View.GONE);
        txt_message.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // The shared failure rule: again while fewer than three failures, else the count resets and next goes on.
    public void retry(Runnable again, Runnable next) {
        if (!is_stop) {
            if (onFailed_count < 3) {
                onFailed_count++;
                again.run();
            } else {
                liveOnFailure(this);
                next.run();
            }
        }
    }

    // Runs StringTransaction id for each stored favourite name.
    public void markFavourites(List<String> names, int id) {
        for (String name : names) {
            realm.executeTransaction(new StringTransaction(name, id));
        }
    }

    // Runs ResumeModelTransaction id for each stored movie resume point.
    public void markResume(int id) {
        for (ResumeModel model : preferenceHelper.getSharedPreferenceResumeModel()) {
            realm.executeTransaction(new ResumeModelTransaction(model, id));
        }
    }

    // Runs ResumeSeriesModelTransaction id for each stored series resume point.
    public void markSeriesResume(int id) {
        for (ResumeSeriesModel model : preferenceHelper.getSharedPreferenceResumeSeriesModel()) {
            realm.executeTransaction(new ResumeSeriesModelTransaction(model, id));
        }
    }

    // ---- the requests of the chain ----

    // LoaderCallback's requests: 0 xc login, 1..3 xc live, vod and series categories, 4 Stalker handshake, 5 profile.
    public void getLoaderStep(int classId, String token) {
        String username = preferenceHelper.getSharedPreferenceUsername(), password = preferenceHelper.getSharedPreferencePassword();
        Call call;
        switch (classId) {
            case 0: call = apiService.authentication(username, password); break;
            case 1: call = apiService.get_live_categories(username, password); break;
            case 2: call = apiService.get_vod_categories(username, password); break;
            case 3: call = apiService.get_series_categories(username, password); break;
            case 4: call = is_stalker_portal ? apiService.get_stalker_token_info(referer, cookie) : apiService.get_token_info(referer, cookie); break;
            default: call = is_stalker_portal ? apiService.get_stalker_profile(bearer(token), referer, cookie) : apiService.get_profile(bearer(token), referer, cookie);
        }
        call.enqueue(new LoaderCallback(this, classId, token));
    }

    // The xc streams by BaseActivity$22 id: 0/1 live, 2/3 movies, 4/5 series; odd ids without category_id.
    public void getXCStreams(int classId) {
        String username = preferenceHelper.getSharedPreferenceUsername(), password = preferenceHelper.getSharedPreferencePassword();
        switch (classId) {
            case 0: apiService.get_live_streams(username, password).enqueue(new BaseActivity$22(this, 0)); break;
            case 1: apiService.get_second_live_streams(username, password).enqueue(new BaseActivity$23(this)); break;
            case 2: apiService.get_vod_streams(username, password).enqueue(new BaseActivity$24(this)); break;
            case 3: apiService.get_second_vod_streams(username, password).enqueue(new BaseActivity$25(this)); break;
            case 4: apiService.get_series(username, password).enqueue(new BaseActivity$26(this)); break;
            default: apiService.get_second_series(username, password).enqueue(new BaseActivity$27(this));
        }
    }

    public static String bearer(String token) {
        return "Bearer " + token;
    }

    public void getStalkerLiveGenre(String token) {
        (is_stalker_portal ? apiService.get_stalker_live_genre(bearer(token), referer, cookie) : apiService.get_live_genre(bearer(token), referer, cookie))
                .enqueue(new BaseActivity$4(this, token, "live"));
    }

    public void getStalkerAllChannel(String token) {
        (is_stalker_portal ? apiService.get_stalker_live_channels(bearer(token), referer, cookie) : apiService.get_live_channels(bearer(token), referer, cookie))
                .enqueue(new StalkerAllChannelsCallback(this, preferenceHelper.getSharedPreferenceLiveFavNames(), preferenceHelper.getSharedPreferenceLockChannels(), token));
    }

    public void getStalkerAdultChannel(String token, String genre, int page) {
        (is_stalker_portal ? apiService.get_stalker_adult_channel(genre, page, bearer(token), referer, cookie) : apiService.get_adult_channel(genre, page, bearer(token), referer, cookie))
                .enqueue(new StalkerAdultChannelCallback(this, page, token, genre));
    }

    public void getStalkerVodGenre(String token) {
        (is_stalker_portal ? apiService.get_stalker_vod_genre(bearer(token), referer, cookie) : apiService.get_vod_genre(bearer(token), referer, cookie))
                .enqueue(new BaseActivity$5(this, token));
    }

    // The stored live genre's title, which the screens match M3U-style items by.
    public String liveCategoryName(String id) {
        CategoryModel category = realm.where(CategoryModel.class).equalTo("key", "live_" + id).findFirst();
        return category == null ? null : category.getName();
    }

    // The movies of the stored VOD genres from index on, 14 a page, stored as M3U movies (cmd as the URL); then the load ends.
    public void getStalkerMovies(String token, int index, int page) {
        if (is_stop) {
            return;
        }
        List<CategoryModel> genres = RealmController.with().getCategories("vod");
        if (index >= genres.size()) {
            markFavourites(preferenceHelper.getSharedPreferenceMovieFavNames(), 7);
            markResume(0);
            onLoadEnd();
            return;
        }
        CategoryModel genre = genres.get(index);
        (is_stalker_portal ? apiService.get_stalker_movie_models(genre.getId(), "added", 0, 0, 0, "*", "*", "*", null, page, bearer(token), referer, cookie)
                : apiService.get_movie_models(genre.getId(), "added", 0, 0, 0, "*", "*", "*", null, page, bearer(token), referer, cookie)).enqueue(new StalkerMoviesCallback(this, token, genre, index, page));
    }

    // ---- m3u: download and parse, then the groups of live channels, movies and series ----

    public void loadM3u() {
        String url = preferenceHelper.getSharedPreferenceServerUrl();
        BaseActivityErrorHandler handler = new BaseActivityErrorHandler(this, 0);
        new NetworkTask(this, () -> parseM3u(NetworkTask.download(url)))
                .setOnCompleteListener(handler)
                .setOnExceptionListener(handler)
                .setOnNetworkUnavailableListener(handler)
                .execute();
    }

    // Makes the categories of type from the groups of items in the background; done gets them.
    public void groupM3u(List items, String type, NetworkTask.OnCompleteListener done, int errorId) {
        List snapshot = new ArrayList(items);
        new NetworkTask(this, () -> m3uCategories(snapshot, type))
                .setOnCompleteListener(done)
                .setOnExceptionListener(new BaseActivityErrorHandler(this, errorId))
                .execute();
    }

    // Groups the stored movies; their routine then groups the stored series.
    public void groupM3uMovies() {
        RealmResults<MovieModel> movies = realm.where(MovieModel.class).findAll();
        groupM3u(movies, "vod", new BaseActivityItemHandler(this, movies, realm.where(SeriesModel.class).findAll()), 2);
    }

    public void groupM3uSeries(List series) {
        groupM3u(series, "series", new BaseActivityItemHandler(this, (RealmResults) series, null), 3);
    }

    private static final Pattern M3U_ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    // #EXTINF (tvg-id, tvg-logo, group-title, name after the first unquoted comma), then the URL: /movie/ a
    // MovieModel, /series/ a SeriesModel, else an EPGChannel; the URL is the id, each kind numbered from 1.
    public static List<Object> parseM3u(String text) {
        List<Object> entries = new ArrayList<>();
        int[] numbers = new int[3];
        String info = null;
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF")) {
                info = line;
                continue;
            }
            if (line.isEmpty() || line.startsWith("#") || info == null) {
                continue;
            }
            String tvgId = null, logo = null, group = null, name = "";
            boolean quoted = false;
            for (int i = 0; i < info.length(); i++) {
                char c = info.charAt(i);
                if (c == '"') {
                    quoted = !quoted;
                } else if (c == ',' && !quoted) {
                    name = info.substring(i + 1).trim();
                    info = info.substring(0, i);
                    break;
                }
            }
            Matcher matcher = M3U_ATTRIBUTE.matcher(info);
            while (matcher.find()) {
                switch (matcher.group(1)) {
                    case "tvg-id": tvgId = matcher.group(2); break;
                    case "tvg-logo": logo = matcher.group(2); break;
                    case "group-title": group = matcher.group(2); break;
                }
            }
            if (line.contains("/movie/")) {
                MovieModel movie = new MovieModel();
                movie.setStream_id(line);
                movie.setNum(++numbers[1]);
                movie.setName(name);
                movie.setStream_icon(logo);
                movie.setCategory_id(group);
                movie.setCategory_name(group);
                movie.setUrl(line);
                entries.add(movie);
            } else if (line.contains("/series/")) {
                SeriesModel series = new SeriesModel();
                series.setSeries_id(line);
                series.setNum(++numbers[2]);
                series.setName(name);
                series.setCover(logo);
                series.setCategory_id(group);
                series.setCategory_name(group);
                series.setUrl(line);
                entries.add(series);
            } else {
                EPGChannel channel = new EPGChannel();
                channel.setStream_id(line);
                channel.setNum(++numbers[0]);
                channel.setName(name);
                channel.setEpg_channel_id(tvgId);
                channel.setStream_icon(logo);
                channel.setCategory_id(group);
                channel.setCategory_name(group);
                channel.setUrl(line);
                entries.add(channel);
            }
            info = null;
        }
        return entries;
    }

    // One category of type per group of the M3U items, in the order the groups come.
    public static List<CategoryModel> m3uCategories(List items, String type) {
        Set<String> groups = new LinkedHashSet<>();
        for (Object item : items) {
            String group = item instanceof EPGChannel ? ((EPGChannel) item).getCategory_name()
                    : item instanceof MovieModel ? ((MovieModel) item).getCategory_name() : ((SeriesModel) item).getCategory_name();
            if (group != null) {
                groups.add(group);
            }
        }
        List<CategoryModel> categories = new ArrayList<>();
        for (String group : groups) {
            CategoryModel category = new CategoryModel(group, group);
            category.setType(type);
            category.setKey(type + "_" + group);
            categories.add(category);
        }
        return categories;
    }

    // ---- routines the dispatchers call ----

    // The M3U download or parse failed: says so and loads nothing; used by BaseActivityErrorHandler
    public static void $r8$lambda$F5nj1slsbf5BgboHhAiC_Qznbc8(BaseActivity activity, Exception exc) {
        activity.onLoadFailed(activity.getString(R.string.playlist_load_failed));
    }

    // Grouping the live channels failed: goes on with the movies and series; used by BaseActivityErrorHandler
    public static void $r8$lambda$WsH_flC9tJUhSgbVI47Uv3CHeGo(BaseActivity activity, Exception exc) {
        if (!activity.is_stop) {
            activity.groupM3uMovies();
        }
    }

    // Grouping the series failed: ends the load with what is stored; used by BaseActivityErrorHandler
    public static void $r8$lambda$mHMtPDQqyIuvxqR1OYG8S9UucbY(BaseActivity activity, Exception exc) {
        activity.onLoadEnd();
    }

    // Grouping the movies failed: goes on with the series; used by BaseActivityErrorHandler
    public static void $r8$lambda$wfS4nx5R9JrmmkuYOcx8KDvIsSE(BaseActivity activity, Exception exc) {
        if (!activity.is_stop) {
            activity.groupM3uSeries(activity.realm.where(SeriesModel.class).findAll());
        }
    }

    // Stores the parsed M3U entries with their favourites and resume points, then groups the live channels; used by BaseActivityErrorHandler
    public static void $r8$lambda$lVV9_iU5PvPkOrDeWvZaowoqQiA(BaseActivity activity, List list) {
        List<EPGChannel> channels = new ArrayList<>();
        List<MovieModel> movies = new ArrayList<>();
        List<SeriesModel> series = new ArrayList<>();
        for (Object entry : list) {
            if (entry instanceof MovieModel) {
                movies.add((MovieModel) entry);
            } else if (entry instanceof SeriesModel) {
                series.add((SeriesModel) entry);
            } else {
                channels.add((EPGChannel) entry);
            }
        }
        activity.realm.executeTransaction(new ListTransaction(channels, 0));
        activity.realm.executeTransaction(new ListTransaction(movies, 5));
        activity.realm.executeTransaction(new ListTransaction(series, 6));
        activity.markFavourites(activity.preferenceHelper.getSharedPreferenceLiveFavNames(), 0);
        activity.markFavourites(activity.preferenceHelper.getSharedPreferenceMovieFavNames(), 7);
        activity.markFavourites(activity.preferenceHelper.getSharedPreferenceSeriesFavNames(), 8);
        activity.markResume(0);
        activity.markSeriesResume(0);
        if (!activity.is_stop) {
            RealmResults<EPGChannel> live = activity.realm.where(EPGChannel.class).findAll();
            activity.groupM3u(live, "live", new BaseActivityEventHandler(activity, live, 0), 1);
        }
    }

    // No network for the M3U download: says so and loads nothing; used by BaseActivityErrorHandler
    public static void $r8$lambda$xOU_XKpFL6iOuaWJzzbIEJURrAY(BaseActivity activity, NetworkErrorException ex) {
        activity.onLoadFailed(activity.getString(R.string.no_network));
    }

    // Stores the groups of one kind, then groups the next kind (list) or ends the load; used by BaseActivityItemHandler
    public static void $r8$lambda$aBbZDWS4qcsyOYXkUii79ZkZO2c(BaseActivity activity, RealmResults realmResults, List list, List categories) {
        activity.realm.executeTransaction(new ListTransaction(categories, 7));
        if (activity.is_stop) {
            return;
        }
        if (list != null) {
            activity.groupM3uSeries(list);
        } else {
            activity.onLoadEnd();
        }
    }

    // Stores the live groups, then groups the movies (and after them the series); used by BaseActivityEventHandler
    public static void $r8$lambda$RMR_h_cA04Vm8JUPqNVeTzTWxJ8(BaseActivity activity, RealmResults realmResults, List categories) {
        activity.realm.executeTransaction(new ListTransaction(categories, 7));
        if (!activity.is_stop) {
            activity.groupM3uMovies();
        }
    }

    // Stores the M3U live channels; used by ListTransaction
    public static void $r8$lambda$xymwsM7oHbIe4tAs7NMACV_W5T0(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }

    // Stores the M3U and Stalker movies; used by ListTransaction
    public static void $r8$lambda$K_QZEKqSPkkSST2KB70RtUY0ijw(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }

    // Stores the M3U series; used by ListTransaction
    public static void $r8$lambda$ft_tpv9AAiC1cCzquF2QKoWwYV8(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }

    // Stores categories of any kind (xc lists, M3U groups); used by ListTransaction
    public static void $r8$lambda$u2hseK1UFSc6W9_GFPKZLB27VVo(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }

    // Marks the stored channels of that name as favourites; used by StringTransaction
    public static void $r8$lambda$ClHzVJJyP5EgiZJIuOo9DH9_l6o(String name, Realm realm) {
        for (EPGChannel channel : realm.where(EPGChannel.class).equalTo("name", name).findAll()) {
            channel.setIs_favorite(true);
        }
    }

    // Marks the stored movies of that name as favourites; used by StringTransaction
    public static void $r8$lambda$O6OdvcNQNWdivdeJ_EskCPPUwQg(String name, Realm realm) {
        for (MovieModel movie : realm.where(MovieModel.class).equalTo("name", name).findAll()) {
            movie.setIs_favorite(true);
        }
    }

    // Marks the stored series of that name as favourites; used by StringTransaction
    public static void $r8$lambda$ty_ocWP8TWy3iHayvqVsQ6tLw38(String name, Realm realm) {
        for (SeriesModel series : realm.where(SeriesModel.class).equalTo("name", name).findAll()) {
            series.setIs_favorite(true);
        }
    }

    // Puts a stored resume point back on its movie; used by ResumeModelTransaction
    public static void $r8$lambda$ULLZOarBgb6_uHVeLxs_vvAU2b0(ResumeModel model, Realm realm) {
        for (MovieModel movie : realm.where(MovieModel.class).equalTo("stream_id", model.getId()).findAll()) {
            movie.setPro(model.getPro());
        }
    }

    // Puts a stored resume point back on its series; used by ResumeSeriesModelTransaction
    public static void $r8$lambda$foYfv_G_vu2G1qkb7xo02nj8Apw(ResumeSeriesModel model, Realm realm) {
        for (SeriesModel series : realm.where(SeriesModel.class).equalTo("name", model.getName()).findAll()) {
            series.setPro(model.getPro());
        }
    }
}
