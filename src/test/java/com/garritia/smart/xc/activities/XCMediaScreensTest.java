/*
 * Exercises the XC series, movie and player screens and the movie query in RealmController under
 * Robolectric. One PortalServer is shared by the whole class, and Realm is emptied before each
 * test. setUp points the preferences at that server with the demo account and redirects the
 * movie-info and subtitle login endpoints in Constants to it, so cast lookups and logins also hit
 * the local server. Static helpers seed categories, series and movies into Realm, build Movie
 * objects, and start activities before idling the main looper; other test classes import uri,
 * category and these conventions from here.
 */
package com.garritia.smart.xc.activities;

import static org.junit.Assert.*;
import static com.garritia.smart.parent.apps.LoaderTest.await;
import static com.garritia.smart.stalker.activities.StalkerHomeActivityTest.idle;
import static com.garritia.smart.stalker.activities.StalkerHomeActivityTest.item;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;


import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.MimeTypes;
import com.garritia.smart.R;
import com.garritia.smart.parent.apps.BaseActivityItemHandler;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.portal.PortalServer;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.xc.model.MovieModel;
import com.garritia.smart.xc.model.SeriesModel;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2000dp")
public class XCMediaScreensTest {
    /**
     * Fresh folder per test; it holds the second server's data in the subtitle login test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Static, so one server serves every test; it is started and stopped once per class.
     */
    static PortalServer server;
    PreferenceHelper prefs;

    @BeforeClass
    public static void startPortal() {
        server = PortalServer.start(new File("stubs/portal/data"));
    }

    @AfterClass
    public static void stopPortal() {
        server.stop();
    }

    @Before
    public void setUp() {
        Realm.getDefaultInstance().deleteAll();
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setSharedPreferencePortalType("xc");
        prefs.setSharedPreferenceServerUrl(server.url());
        prefs.setSharedPreferenceUsername("demo");
        prefs.setSharedPreferencePassword("demo");
        // Constants are static, so each test sets them again; the subtitle test points
        // SUBTITLE_LOGIN at another server.
        Constants.IMDB_API = server.url() + "/tmdb/movie/";
        Constants.SUBTITLE_LOGIN = server.url() + "/subtitle/login";
    }

    // Lets an answer that changes nothing arrive before the check.
    static void settle() throws InterruptedException {
        // There is no state change to await, so a fixed 200 ms gives the reply time to arrive,
        // then idle runs whatever it posted to the main looper.
        Thread.sleep(200);
        idle();
    }

    static void category(String type, String id, String name) {
        CategoryModel c = new CategoryModel(id, name);
        c.setType(type);
        // The key joins type and id, e.g. type live and id 1 give "live_1".
        c.setKey(type + "_" + id);
        Realm.getDefaultInstance().insertOrUpdate(c);
    }

    static void series(String id, String name, String category, int num) {
        SeriesModel s = new SeriesModel();
        s.setSeries_id(id);
        s.setName(name);
        s.setCategory_id(category);
        s.setNum(num);
        Realm.getDefaultInstance().insertOrUpdate(s);
    }

    /**
     * category is the XC category id and group the category name that the m3u query matches. added
     * is the timestamp string that sort 3 orders by, newest first.
     */
    static void movie(String id, String name, String category, String group, int num, String added) {
        MovieModel m = new MovieModel();
        m.setStream_id(id);
        m.setName(name);
        m.setCategory_id(category);
        m.setCategory_name(group);
        m.setNum(num);
        m.setAdded(added);
        m.setContainer_extension("mp4");
        Realm.getDefaultInstance().insertOrUpdate(m);
    }

    static Movie movie(String id) {
        // Player-side Movie with the stream URL, id and the name "Movie " + id filled in; the
        // other arguments are constants.
        return new Movie("", "", "10", server.url() + "/movie/demo/demo/" + id + ".mp4", "", "", id, "Movie " + id, "7", "", "", "0", "0", "");
    }

    public static String uri(ExoPlayer player) {
        // Fails on a player with no current media item; callers that may run too early wait first,
        // as playing() does.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static <A extends Activity> ActivityController<A> build(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs pending main-looper work so that loads posted during setup finish before the caller
        // asserts.
        idle();
        return controller;
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        return build(type, intent).get();
    }

    static ActivityController<XCMoviePlayerActivity> player(Movie movie) {
        return build(XCMoviePlayerActivity.class, new Intent().putExtra("movie", movie));
    }

    static XCSeriesInfoActivity info(String name, String id, String category) {
        return start(XCSeriesInfoActivity.class, new Intent().putExtra("name", name).putExtra("series_id", id).putExtra("category_name", category));
    }

    @Test
    public void seriesScreenOpensOnFirstFilledCategorySearchesSortsFavouritesAndOpensInfo() {
        category("series", "19", "Empty");
        category("series", "20", "Crime");
        series("3001", "Dock Street", "20", 1);
        series("3003", "Alpha Case", "20", 2);
        // A null intent starts the screen with no extras.
        XCSeriesActivity screen = start(XCSeriesActivity.class, null);
        // Category 19 has no series, so the screen opens on the first category that has series and
        // shows its name with its count.
        assertEquals("Crime(2)", screen.txt_category.getText().toString());
        // The search ignores case and matches only Alpha Case.
        screen.et_search.setText("ALPHA");
        assertEquals(1, screen.seriesAdapter.getItemCount());

        // Calls the spinner listener directly for position 1, which stores series order 1. A fresh
        // screen then puts Alpha Case first, even though Dock Street has num 1.
        screen.sort_spinner.getOnItemSelectedListener().onItemSelected(screen.sort_spinner, null, 1, 1);
        assertEquals(1, prefs.getSharedPreferenceSeriesOrder());
        screen = start(XCSeriesActivity.class, null);
        assertEquals("Alpha Case", screen.seriesModels.get(0).getName());

        // A long click toggles the favourite: the first click adds it and the second removes it.
        item(screen.recycler_series, 0).performLongClick();
        assertEquals(List.of("Alpha Case"), prefs.getSharedPreferenceSeriesFavNames());
        item(screen.recycler_series, 0).performLongClick();
        assertEquals(List.of(), prefs.getSharedPreferenceSeriesFavNames());

        item(screen.recycler_series, 0).performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(XCSeriesInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("3003", info.getStringExtra("series_id"));
        assertEquals("Crime", info.getStringExtra("category_name"));
        // Row 0 of the category list is the empty category, so the count is 0.
        item(screen.recycler_category, 0).performClick();
        assertEquals("Empty(0)", screen.txt_category.getText().toString());
        // A click in the searched category list loads that category.
        screen.et_category_search.setText("crime");
        // Only Crime matches the category search, so row 0 is Crime here.
        item(screen.recycler_category, 0).performClick();
        assertEquals("Crime(2)", screen.txt_category.getText().toString());
    }

    @Test
    public void pagingKeysMoveTenOnlyWithinBounds() {
        category("series", "20", "Crime");
        // Thirty series fill positions 0 to 29.
        for (int i = 0; i < 30; i++) series("s" + i, "Series " + i, "20", i);
        XCSeriesActivity screen = start(XCSeriesActivity.class, null);
        item(screen.recycler_series, 0).requestFocus();
        // Each case is start position, key and expected position. Rewind from 25 gives 15 and
        // fast-forward from 18 gives 28, while from 10 and from 19 the position stays where it is.
        int[][] cases = {{25, KeyEvent.KEYCODE_MEDIA_REWIND, 15}, {10, KeyEvent.KEYCODE_MEDIA_REWIND, 10},
                {18, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, 28}, {19, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, 19}};
        for (int[] c : cases) {
            screen.focus_series_pos = c[0];
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, c[1]));
            assertEquals(c[2], screen.focus_series_pos);
        }
    }

    static String login() {
        // Reads the login straight from the app's shared preferences file; it is null while none
        // is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("garritia_smart_prefs", 0).getString("subtitle_login", null);
    }

    @Test
    public void subtitleLoginIsStoredAndARefusalKeepsTheStoredOne() throws Exception {
        category("series", "20", "Crime");
        start(XCSeriesActivity.class, null);
        // Opening the series screen starts the subtitle login against the main server.
        await(() -> login() != null);
        String token = login();

        File data = tmp.newFolder();
        // The second server's data has one file: an account with other subtitle credentials.
        Files.writeString(new File(data, "account.json").toPath(), "{\"subtitle\":{\"username\":\"other\",\"password\":\"other\"}}");
        PortalServer refusing = PortalServer.start(data);
        try {
            Constants.SUBTITLE_LOGIN = refusing.url() + "/subtitle/login";
            start(XCSeriesActivity.class, null);
            // One request means the login call has reached the second server.
            await(() -> refusing.requests().size() == 1);
            settle();
            // The stored login is unchanged after that server's reply.
            assertEquals(token, login());
        } finally {
            // Stopped here even if an assertion fails, because stopPortal only stops the shared
            // server.
            refusing.stop();
        }
    }

    @Test
    public void seriesInfoShowsSeasonsEpisodesAndCastThenPlaysAndPicksASubtitle() throws Exception {
        XCSeriesInfoActivity info = info("Dock Street", "3001", "Crime");
        // Cast and seasons both load from the server, so the test waits for both.
        await(() -> info.castAdapter.getData().size() == 3 && info.seasonAdapter.getItemCount() == 2);
        View castRow = item(info.recycler_cast, 0);
        TextView castName = castRow.findViewById(R.id.txt_name);
        assertEquals("Ed Park", castName.getText().toString());
        // Empty data redraws the existing row blank and without a click listener.
        info.castAdapter.setMovieData(List.of());
        idle();
        assertEquals("", castName.getText().toString());
        assertFalse(castRow.hasOnClickListeners());
        // The first season's two episodes are listed.
        assertEquals(2, info.episodeAdapter.getItemCount());

        // The second episode, 4002, is played and its series is recorded as recent.
        item(info.recycler_episode, 1).performClick();
        XCSeriesPlayActivity play = start(XCSeriesPlayActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals(server.url() + "/series/demo/demo/4002.mkv", uri(play.player));
        assertEquals(List.of("Dock Street"), prefs.getSharedPreferenceRecentSeriesNames());
        item(play.recycler_episode, 0).performClick();
        assertEquals(server.url() + "/series/demo/demo/4001.mkv", uri(play.player));
        // Switching to 4001 stores a resume entry for the episode being left, 4002.
        assertEquals("4002", prefs.getSharedPreferenceResumeSeriesModel().get(0).getEpisode_id());

        // Builds an English WebVTT track group; choosing item 0 through the handler must add a
        // track selection override for that group.
        TrackGroup english = new TrackGroup(new Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("en").build());
        Tracks.Group group = new Tracks.Group(english, false, new int[]{C.FORMAT_HANDLED}, new boolean[]{false});
        new BaseActivityItemHandler(play, List.of("en"), List.of(group), 0).onItemPosition(0);
        assertTrue(play.player.getTrackSelectionParameters().overrides.containsKey(english));

        // For an unknown series id the seasons stay empty, while the cast adapter still reports 8
        // items.
        XCSeriesInfoActivity unknown = info("Nobody", "9999", "Crime");
        await(() -> server.requests().stream().anyMatch(r -> r.contains("series_id=9999")));
        // The reply changes nothing, so the test settles instead of awaiting a state.
        settle();
        assertEquals(0, unknown.seasonAdapter.getItemCount());
        assertEquals(8, unknown.castAdapter.getItemCount());
    }

    @Test
    public void m3uSeriesIsItsOwnEpisodeAndPlaysItsUrl() {
        // In m3u mode a series row carries its own URL and is listed as its single episode.
        prefs.setSharedPreferencePortalType("m3u");
        SeriesModel entry = new SeriesModel();
        entry.setSeries_id("m7");
        entry.setName("Dock Street S01 E01");
        entry.setCategory_name("Series Crime");
        entry.setUrl(server.url() + "/series/demo/demo/4001.mkv");
        Realm.getDefaultInstance().insertOrUpdate(entry);
        XCSeriesInfoActivity info = info(entry.getName(), "m7", "Series Crime");
        assertEquals(1, info.episodeAdapter.getItemCount());
        item(info.recycler_episode, 0).performClick();
        XCSeriesPlayActivity play = start(XCSeriesPlayActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals(entry.getUrl(), uri(play.player));
    }

    @Test
    public void movieScreenTogglesFavouritesAndPlaysTheChosenMovie() {
        category("vod", "10", "Action");
        movie("2001", "Night Runner", "10", null, 1, "1700001000");
        XCMovieActivity screen = start(XCMovieActivity.class, null);
        // A long click toggles the movie favourite on, and the second one toggles it off.
        item(screen.recycler_series, 0).performLongClick();
        assertEquals(List.of("Night Runner"), prefs.getSharedPreferenceMovieFavNames());
        item(screen.recycler_series, 0).performLongClick();
        assertEquals(List.of(), prefs.getSharedPreferenceMovieFavNames());

        item(screen.recycler_series, 0).performClick();
        // The movie player started from the screen's intent plays the XC movie URL and shows the
        // movie's name.
        XCMoviePlayerActivity play = start(XCMoviePlayerActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(server.url() + "/movie/demo/demo/2001.mp4", uri(play.player));
        assertEquals("Night Runner", play.txt_name.getText().toString());
    }

    @Test
    public void leavingThePlayerRecordsResumePointRecentMoviesAndLastWatched() {
        ActivityController<XCMoviePlayerActivity> first = player(movie("2001"));
        // The 42-second position is saved on pause and restored when the same movie opens again.
        first.get().player.seekTo(42000);
        first.pause();
        // A second movie adds a second recent entry and a second resume entry.
        player(movie("2002")).pause();
        first = player(movie("2001"));
        assertEquals(42000, first.get().player.getCurrentPosition());
        first.pause();
        // A player opened with only a url and a name, as catch-up opens it, is paused as well; the
        // counts below show it adds nothing.
        build(XCMoviePlayerActivity.class, new Intent().putExtra("url", server.url() + "/timeshift/demo/demo/60/x/101.ts").putExtra("name", "News")).pause();

        // 2001 was opened last, so it leads the recent list and appears only once despite two
        // sessions.
        assertEquals(List.of("2001", "2002"), prefs.getSharedPreferenceLastMovies().stream().map(Movie::getId).toList());
        assertEquals(2, prefs.getSharedPreferenceResumeModel().size());
        assertEquals("2001", prefs.getSharedPreferenceLastWatchMovie().getId());
    }

    @Test
    public void movieQueriesFilterByKindCategoryKeywordAndSort() {
        movie("1", "Iron Valley", "10", null, 1, "1700001000");
        movie("2", "Night Runner", "10", null, 2, "1700003000");
        movie("3", "Bold Move", "10", null, 3, "1700002000");
        movie("4", "Harbour Lights", null, "Movies Drama", 4, "1700004000");
        CategoryModel action = new CategoryModel("10", "Action");
        // Expected orders for sorts 0 to 3: by num, by name A to Z, by name Z to A, and by added,
        // newest first.
        String[][] orders = {{"Iron Valley", "Night Runner", "Bold Move"}, {"Bold Move", "Iron Valley", "Night Runner"},
                {"Night Runner", "Iron Valley", "Bold Move"}, {"Night Runner", "Bold Move", "Iron Valley"}};
        for (int sort = 0; sort < 4; sort++) assertEquals(List.of(orders[sort]), names(action, "", false, sort));
        // The keyword match ignores case.
        assertEquals(List.of("Iron Valley"), names(action, "iRoN", false, 0));
        // m3u movies are matched by category name, and XC movies by category id; with m3u false
        // the same name finds nothing.
        assertEquals(List.of("Harbour Lights"), names(new CategoryModel("", "Movies Drama"), "", true, 0));
        assertEquals(List.of(), names(new CategoryModel("", "Movies Drama"), "", false, 0));
    }

    /**
     * Runs the Realm query and keeps only the names, in result order.
     */
    static List<String> names(CategoryModel category, String keyword, boolean m3u, int sort) {
        return RealmController.with().getXCMovieModelsByCategory(category, keyword, m3u, sort).stream().map(MovieModel::getName).toList();
    }
}
