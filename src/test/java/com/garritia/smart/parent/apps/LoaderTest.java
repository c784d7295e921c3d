/*
 * Robolectric tests of playlist loading from the picker screen for XC, M3U and Stalker sources,
 * against a local PortalServer that serves files from stubs/portal/data and records each request.
 * setUp starts the server, empties the store and fixes the device id. Each test seeds preferences,
 * calls pick to store one playlist and click it, then waits with await, which sleeps and drains
 * the main looper until the progress bar hides. Checks read store counts, category names and the
 * request log, which stalkerSteps parses. Later tests drive the Stalker callbacks directly through
 * Chain, a BaseActivity that records the next step instead of sending requests.
 */
package com.garritia.smart.parent.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garritia.smart.R;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.portal.PortalServer;
import com.garritia.smart.stalker.activities.StalkerHomeActivity;
import com.garritia.smart.stalker.model.ChannelResponse;
import com.garritia.smart.stalker.model.StalkerEpgModel;
import com.garritia.smart.xc.activities.XCChangePlaylistActivity;
import com.garritia.smart.xc.model.MovieModel;
import com.garritia.smart.xc.model.ResumeModel;
import com.garritia.smart.xc.model.SeriesModel;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    /**
     * Replaced mid-test by stalkerMoviesArePagedUntilTheGenresLastPage; tearDown stops whichever
     * instance is current.
     */
    public PortalServer server;
    public PreferenceHelper prefs;
    /**
     * One default Realm instance per test object, opened on the test thread and used for every
     * count and lookup; setUp's deleteAll clears records left by earlier tests.
     */
    Realm realm = Realm.getDefaultInstance();

    @Before
    public void setUp() {
        server = PortalServer.start(new File("stubs/portal/data"));
        realm.deleteAll();
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // The stub portal accepts this device id; portalRefusingTheMacSaysSoAndOpensNoHome swaps
        // in another one that it refuses.
        prefs.setSharedPreferenceDeviceID("00:1A:79:00:00:01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // The launcher with one stored playlist, clicked.
    public XCChangePlaylistActivity pick(String type, String url, String password) {
        AppInfoModel.UrlModel playlist = new AppInfoModel.UrlModel();
        playlist.setName("Test " + type);
        playlist.setType(type);
        playlist.setUrl(url);
        playlist.setUsername("demo");
        playlist.setPassword(password);
        AppInfoModel info = new AppInfoModel();
        // A single-entry list, so the picker's row at position 0 is this playlist.
        info.setUrls(List.of(playlist));
        prefs.setSharedPreferenceAppInfo(info);
        XCChangePlaylistActivity activity = Robolectric.buildActivity(XCChangePlaylistActivity.class).setup().get();
        // Drains pending main-thread work so the list has laid out its row before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // The click starts loading, and the progress bar must show at once, before any reply
        // arrives.
        activity.recycler_playlist.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        return activity;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about 10 s, idling the main looper each time so results
        // that background threads posted get delivered.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Re-checks after the loop so a timeout fails with a message instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    // Waits for the end of loading; the home opened.
    public static void awaitHome(XCChangePlaylistActivity activity) throws InterruptedException {
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        // getNextStartedActivity consumes the recorded intent, so a second awaitHome on the same
        // activity sees only the next start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StalkerHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    long count(Class<?> kind) {
        return realm.where(kind).count();
    }

    List<String> names(String type) {
        List<String> names = new ArrayList<>();
        // Category names of one type, in the order RealmController returns them.
        for (CategoryModel category : RealmController.with().getCategories(type)) {
            names.add(category.getName());
        }
        return names;
    }

    // Each Stalker request as action[:page].
    List<String> stalkerSteps() {
        List<String> steps = new ArrayList<>();
        for (String request : server.requests()) {
            // The page number is optional: a request without p= yields just the action, e.g.
            // "handshake", while "...action=get_ordered_list&p=2" yields "get_ordered_list:2".
            Matcher action = Pattern.compile("action=(\\w+)").matcher(request), page = Pattern.compile("[?&]p=(\\d+)").matcher(request);
            // Every recorded request is expected to carry action=; find must succeed before group
            // can be read.
            action.find();
            steps.add(action.group(1) + (page.find() ? ":" + page.group(1) : ""));
        }
        return steps;
    }

    @Test
    public void xcPlaylistLoadsItsListsWithFavouritesAndResumePoints() throws Exception {
        // Favourites are matched by channel name and resume points by stream id; both are seeded
        // before the load so the loader has to apply them.
        prefs.setSharedPreferenceLiveFavNames(List.of("World News"));
        ResumeModel resume = new ResumeModel();
        resume.setId("2001");
        resume.setPro(5000);
        prefs.setSharedPreferenceResumeModel(List.of(resume));
        awaitHome(pick("xc", server.url(), "demo"));
        // Counts match the stub data: 19 channels, 3 movies, 2 series and 7 categories across the
        // three kinds.
        assertEquals(19, count(EPGChannel.class));
        assertEquals(3, count(MovieModel.class));
        assertEquals(2, count(SeriesModel.class));
        assertEquals(7, count(CategoryModel.class));
        assertTrue(realm.where(EPGChannel.class).equalTo("name", "World News").findFirst().isIs_favorite());
        // The resume point saved for stream 2001 lands in that movie's pro.
        assertEquals(5000, realm.where(MovieModel.class).equalTo("stream_id", "2001").findFirst().getPro());
        assertEquals("demo", prefs.getSharedPreferenceLoginModel().getUsername());
        // The time zone from the login reply becomes the app-wide value.
        assertEquals("Europe/London", PurpleApp.time_zone);
    }

    @Test
    public void wrongXcPasswordSaysSoAndLoadsNothing() throws Exception {
        XCChangePlaylistActivity activity = pick("xc", server.url(), "wrong");
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        // A refused login shows the wrong_login text, starts no screen, sends only the login
        // request and stores no channel or category.
        assertEquals(activity.getString(R.string.wrong_login), activity.txt_message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, server.requests().size());
        assertEquals(0, count(EPGChannel.class) + count(CategoryModel.class));
    }

    @Test
    public void m3uPlaylistIsParsedIntoEachKindWithGroups() throws Exception {
        prefs.setSharedPreferenceMovieFavNames(List.of("Night Runner"));
        // The M3U source is a file on the same server, picked with an empty password.
        awaitHome(pick("m3u", server.url() + "/playlist.m3u", ""));
        assertEquals(3, count(EPGChannel.class));
        assertEquals(2, count(MovieModel.class));
        assertEquals(3, count(SeriesModel.class));
        // Each kind gets only its own groups, in the order listed.
        assertEquals(List.of("News", "Sports"), names("live"));
        assertEquals(List.of("Movies Action", "Movies Drama"), names("vod"));
        assertEquals(List.of("Series Crime", "Series Comedy"), names("series"));
        EPGChannel news = realm.where(EPGChannel.class).equalTo("name", "News One").findFirst();
        assertEquals("news.one", news.getEpg_channel_id());
        // Channel URLs are kept as the playlist gives them, here under the test server's address.
        assertEquals(server.url() + "/live/demo/demo/101.ts", news.getUrl());
        assertTrue(realm.where(MovieModel.class).equalTo("name", "Night Runner").findFirst().isIs_favorite());
    }

    @Test
    public void stalkerPortalLoadsAllChannelsThenAdultPagesThenVodGenres() throws Exception {
        prefs.setSharedPreferenceLiveFavNames(List.of("sport live"));
        // Locked channels are seeded straight into the shared-preferences file as a JSON array of
        // names under "lock_channels".
        RuntimeEnvironment.getApplication().getSharedPreferences("garritia_smart_prefs", 0).edit().putString("lock_channels", "[\"News One\"]").apply();
        awaitHome(pick("stalker", server.url(), ""));
        // Expected order: handshake, profile, genres and all channels, then two pages of the adult
        // genre, then VOD categories and a first page for each of two VOD categories.
        assertEquals(List.of("handshake", "get_profile", "get_genres", "get_all_channels",
                "get_ordered_list:1", "get_ordered_list:2", "get_categories", "get_ordered_list:1", "get_ordered_list:1"), stalkerSteps());
        // The adult pages are requested by genre 9, the one the genres step marked as adult, as
        // the next assertions show.
        assertTrue(server.requests().get(4).contains("genre=9"));
        assertTrue(server.requests().get(8).contains("type=vod") && server.requests().get(8).contains("category=11"));
        assertEquals(List.of("9"), Constants.xxx_live_categories);
        assertEquals(19, count(EPGChannel.class));
        assertEquals(5, count(CategoryModel.class));
        // Kept as the movie and catch-up screens read M3U-style items: by group name, the cmd as the URL.
        assertEquals("Adult XXX", realm.where(EPGChannel.class).equalTo("name", "Adult 16").findFirst().getCategory_name());
        MovieModel movie = realm.where(MovieModel.class).equalTo("stream_id", "2002").findFirst();
        assertEquals(List.of("Drama", "/media/2002.mpg", "5002"), List.of(movie.getCategory_name(), movie.getUrl(), movie.tmdb));
        assertEquals(3, count(MovieModel.class));
        // The favourite name was saved as "sport live" yet marks "Sport Live", so names match
        // regardless of case.
        assertTrue(realm.where(EPGChannel.class).equalTo("name", "Sport Live").findFirst().isIs_favorite());
        assertTrue(realm.where(EPGChannel.class).equalTo("name", "News One").findFirst().isIs_lock());
    }

    @Test
    public void stalkerMoviesArePagedUntilTheGenresLastPage() throws Exception {
        // Copies the stub data into a temp folder so one file can be replaced without touching the
        // shared stubs.
        File data = Files.createTempDirectory("portal").toFile();
        for (File file : new File("stubs/portal/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        StringBuilder movies = new StringBuilder();
        // Fifteen movies in one category, built as JSON objects such as
        // {"stream_id":1,"name":"M1",...}, with a comma before each one after the first.
        for (int i = 1; i <= 15; i++) {
            movies.append(i == 1 ? "" : ",").append("{\"stream_id\":").append(i).append(",\"name\":\"M").append(i).append("\",\"category_id\":\"10\",\"added\":\"1700000000\"}");
        }
        Files.writeString(new File(data, "vod.json").toPath(), "{\"categories\":[{\"category_id\":\"10\",\"category_name\":\"Action\"}],\"items\":[" + movies + "]}");
        server.stop();
        // Restarts on the copied data; the old server was stopped first, and tearDown stops this
        // one.
        server = PortalServer.start(data);
        // This time the portal is given by its full load.php address instead of the server root.
        awaitHome(pick("stalker", server.url() + "/stalker_portal/server/load.php", ""));
        List<String> steps = stalkerSteps();
        // Only the last three steps matter here: 15 movies need a second page, paging stops after
        // it, and all 15 are stored.
        assertEquals(List.of("get_categories", "get_ordered_list:1", "get_ordered_list:2"), steps.subList(steps.size() - 3, steps.size()));
        assertEquals(15, count(MovieModel.class));
    }

    @Test
    public void portalRefusingTheMacSaysSoAndOpensNoHome() throws Exception {
        // A device id the stub portal refuses, so the chain must stop after the profile request.
        prefs.setSharedPreferenceDeviceID("00:1A:79:00:00:99");
        XCChangePlaylistActivity activity = pick("stalker", server.url(), "");
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.wrong_login), activity.txt_message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("handshake", "get_profile"), stalkerSteps());
    }

    @Test
    public void samePlaylistWithinTheUpdatePeriodOpensFromTheStore() throws Exception {
        // The first load fills the store, and asked records how many requests a full load makes.
        XCChangePlaylistActivity activity = pick("xc", server.url(), "demo");
        awaitHome(activity);
        int asked = server.requests().size();
        // With an update period of 1, the second click reuses the stored lists and sends nothing;
        // with 0, it reloads and sends as many requests again.
        prefs.setSharedPreferenceUpdatePeriod(1);
        activity.recycler_playlist.getChildAt(0).performClick();
        awaitHome(activity);
        assertEquals(asked, server.requests().size());
        prefs.setSharedPreferenceUpdatePeriod(0);
        activity.recycler_playlist.getChildAt(0).performClick();
        awaitHome(activity);
        assertEquals(2 * asked, server.requests().size());
    }

    @Test
    public void stalkerPortalDownAfterHandshakeRetriesThriceThenGoesOnToTheEnd() throws Exception {
        XCChangePlaylistActivity activity = pick("stalker", server.url() + "/stalker_portal/server/load.php", "");
        // The main looper is not run until the portal is down, so the profile cannot go out before.
        for (int i = 0; i < 500 && server.requests().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Lets the handshake finish on the server side before the portal goes down.
        Thread.sleep(200);
        server.setDown(true);
        awaitHome(activity);
        List<String> steps = stalkerSteps();
        assertEquals("handshake", steps.get(0));
        // Each later step is tried four times, once plus three retries, and the chain then moves
        // on instead of stopping.
        for (String step : List.of("get_profile", "get_genres", "get_all_channels", "get_categories")) {
            assertEquals(step, 4, steps.stream().filter(step::equals).count());
        }
        // 17 = 1 handshake + 4 steps × 4 tries.
        assertEquals(17, steps.size());
        // Later requests keep the load.php path the playlist gave.
        assertTrue(server.requests().get(1).startsWith("/stalker_portal/server/load.php"));
        // The shared retry count is back to 0 once the chain has finished.
        assertEquals(0, activity.onFailed_count);
    }

    @Test
    public void leavingTheScreenStopsTheChainAndItsProgress() throws Exception {
        XCChangePlaylistActivity activity = pick("stalker", server.url(), "");
        // Stopping right after the click must hide the progress at once.
        activity.onStop();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The handshake still completes and stores its token, but no further step goes out in the
        // 200 ms that follow.
        await(() -> !prefs.getSharedPreferenceStalkerToken().isEmpty());
        Thread.sleep(200);
        assertEquals(List.of("handshake"), stalkerSteps());
    }

    // Records where the Stalker callbacks send the chain.
    public static class Chain extends BaseActivity {
        /**
         * Filled in call order, so tests can compare the whole route.
         */
        List<String> calls = new ArrayList<>();

        @Override
        public void getStalkerAllChannel(String token) {
            calls.add("all");
        }

        @Override
        public void getStalkerAdultChannel(String token, String genre, int page) {
            calls.add("adult " + page);
        }

        @Override
        public void getStalkerVodGenre(String token) {
            calls.add("vod");
        }
    }

    /**
     * Fakes one page reply: total is the portal's full item count, and ids run "9" followed by the
     * number, e.g. page(28, 15, 14) gives ids "915" to "928".
     */
    static Response<ChannelResponse> page(int total, int first, int size) {
        StringBuilder data = new StringBuilder();
        for (int i = first; i < first + size; i++) {
            data.append(i == first ? "" : ",").append("{\"id\":\"9").append(i).append("\",\"name\":\"A").append(i).append("\",\"number\":\"").append(i).append("\"}");
        }
        return Response.success(new Gson().fromJson("{\"js\":{\"total_items\":" + total + ",\"data\":[" + data + "]}}", ChannelResponse.class));
    }

    @Test
    public void stalkerEpgRowGivesItsDateAndWhetherItIsOnAir() {
        PurpleApp.time_zone = PurpleApp.fromTimeZone;
        long now = System.currentTimeMillis() / 1000;
        // Start and stop lie 60 s either side of now, so the row is on air whenever the test runs.
        StalkerEpgModel epg = new Gson().fromJson("{'time':'2026-12-17 10:00:00','start_timestamp':" + (now - 60) + ",'stop_timestamp':" + (now + 60) + "}", StalkerEpgModel.class);
        assertEquals("17/12/2026", epg.getDate());
        assertTrue(epg.isCurrent());
    }

    @Test
    public void adultPagingGoesOnUntilTheLastPageOrAnEmptyOne() {
        Chain chain = new Chain();
        // Page 1 of 28 items at 14 a page is not the last, so it asks for page 2; page 2 reaches
        // 28 and moves on to VOD, and an empty first page also moves on.
        new StalkerAdultChannelCallback(chain, 1, "t", "9").onResponse(null, page(28, 1, 14));
        new StalkerAdultChannelCallback(chain, 2, "t", "9").onResponse(null, page(28, 15, 14));
        new StalkerAdultChannelCallback(chain, 1, "t", "8").onResponse(null, page(0, 0, 0));
        assertEquals(List.of("adult 2", "vod", "vod"), chain.calls);
        // Both pages of genre 9 are stored, 14 + 14 = 28 channels; the empty page adds none.
        assertEquals(28, count(EPGChannel.class));
    }

    @Test
    public void failuresShareOneRetryCountAcrossTheCallbacks() {
        Chain chain = new Chain();
        // Empty lists, since only the failure path is exercised.
        StalkerAllChannelsCallback all = new StalkerAllChannelsCallback(chain, List.of(), List.of(), "t");
        StalkerAdultChannelCallback adult = new StalkerAdultChannelCallback(chain, 1, "t", "9");
        IOException down = new IOException("down");
        all.onFailure(null, down);
        all.onFailure(null, down);
        adult.onFailure(null, down);
        // Two failures from one callback and one from another add up to 3 on the activity, so the
        // count belongs to the chain, not to each callback.
        assertEquals(3, chain.onFailed_count);
        adult.onFailure(null, down);
        // Each of the first three failures retries its own step; the fourth gives up on the adult
        // pages, goes on to VOD and resets the count to 0.
        assertEquals(List.of("all", "all", "adult 1", "vod"), chain.calls);
        assertEquals(0, chain.onFailed_count);
    }

    @Test
    public void m3uParseReadsAttributesAndTheNameAfterTheFirstUnquotedComma() {
        // Mixes CRLF and LF line endings; quoted attribute values may hold commas, and the name is
        // everything after the first comma outside quotes.
        List<Object> entries = BaseActivity.parseM3u("#EXTM3U\r\n#EXTINF:-1 tvg-id=\"a.1\" tvg-logo=\"http://l/x.png\" group-title=\"News, Local\",Hello, World\r\n"
                + "http://h/live/1.ts\n#EXTINF:-1 group-title=\"Films\",Film\nhttp://h/movie/u/p/2.mp4\n#EXTINF:-1,Show\nhttp://h/series/u/p/3.mkv\n");
        EPGChannel channel = (EPGChannel) entries.get(0);
        assertEquals("Hello, World", channel.getName());
        assertEquals("News, Local", channel.getCategory_name());
        assertEquals("a.1", channel.getEpg_channel_id());
        assertEquals("Films", ((MovieModel) entries.get(1)).getCategory_name());
        // Entries are typed by URL path, /live/ as a channel, /movie/ as a movie and /series/ as a
        // series, and an entry with no group-title still parses.
        assertEquals("Show", ((SeriesModel) entries.get(2)).getName());
        List<String> groups = new ArrayList<>();
        for (CategoryModel category : BaseActivity.m3uCategories(entries, "live")) {
            groups.add(category.getKey());
        }
        // One key per distinct group, written as type_group; asked for "live", it takes the groups
        // of all entries, so "Films" appears too, while the ungrouped "Show" adds none.
        assertEquals(List.of("live_News, Local", "live_Films"), groups);
    }
}
