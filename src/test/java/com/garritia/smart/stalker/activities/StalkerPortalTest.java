/*
 * Drives the Stalker portal screens under Robolectric against the local portal server that
 * LoaderTest starts. Each test checks which stream URL a screen gives to its player or to the next
 * activity. setUp hides one live category and then waits for the home screen of a "stalker" pick.
 * The tests click list rows through the shared item helper and compare the URL with line(), which
 * adds the demo account segments to a portal path. The XC movie, search and catch-up activities
 * are driven here as well, so they are exercised with the Stalker portal selected.
 */
package com.garritia.smart.stalker.activities;

import static com.garritia.smart.parent.apps.LoaderTest.await;
import static com.garritia.smart.stalker.activities.StalkerHomeActivityTest.item;
import static com.garritia.smart.xc.activities.XCMediaScreensTest.uri;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.LoaderTest;
import com.garritia.smart.xc.activities.XCCatchUpCategoryActivity;
import com.garritia.smart.xc.activities.XCMovieActivity;
import com.garritia.smart.xc.activities.XCMoviePlayerActivity;
import com.garritia.smart.xc.activities.XCSearchActivity;
import com.garritia.smart.xc.fragment.XCCatchUpDetailFragment;
import com.garritia.smart.xc.model.CatchUpEpg;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// The screens on a Stalker portal, after a real load from the stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2000dp")
public class StalkerPortalTest {
    /**
     * One loader per test; setUp and tearDown forward to it, and line() and setUp read its server
     * and prefs.
     */
    LoaderTest loader = new LoaderTest();

    @Before
    public void setUp() throws Exception {
        loader.setUp();
        // Stored before awaitHome, so the preference is already in place when the portal data is
        // loaded and shown.
        loader.prefs.setSharedPreferenceInvisibleLiveCategories(List.of("Adult XXX"));
        // Picks the stalker portal at the server's URL with an empty third argument and blocks
        // until the home screen is up; every test starts from that state.
        LoaderTest.awaitHome(loader.pick("stalker", loader.server.url(), ""));
    }

    @After
    public void tearDown() {
        loader.tearDown();
    }

    /**
     * Inserts the account after the first slash of path, e.g. "live/102.ts" becomes
     * "live/demo/demo/102.ts", which is then prefixed with the server URL and a slash.
     */
    String line(String path) {
        return loader.server.url() + "/" + path.replaceFirst("/", "/demo/demo/");
    }

    /**
     * The wait keeps uri() from reading a null media item while the player is still being given
     * its stream after a click.
     */
    static String playing(ExoPlayer player) throws InterruptedException {
        await(() -> player.getCurrentMediaItem() != null);
        return uri(player);
    }

    @Test
    public void liveScreenPlaysThePortalsLinkOfEachChosenChannelAndOpensOnASearchedOne() throws Exception {
        StalkerLiveActivity live = Robolectric.buildActivity(StalkerLiveActivity.class).setup().get();
        assertEquals(2, live.category_list.getAdapter().getItemCount());
        // Second channel of the first category; its portal link ends in 102.ts, and its name is
        // shown once it plays.
        item(live.channel_list, 1).performClick();
        assertEquals(line("live/102.ts"), playing(live.player));
        assertEquals("World News", live.txt_name.getText().toString());
        item(live.category_list, 1).performClick();
        item(live.channel_list, 0).performClick();
        // After the switch to the second category, only the suffix is checked, and it is polled
        // until the player has changed streams.
        await(() -> uri(live.player).endsWith("/201.ts"));

        XCSearchActivity search = Robolectric.buildActivity(XCSearchActivity.class).setup().get();
        search.et_search.setText("world");
        item(search.recycler_channels, 0).performClick();
        // The live screen is built from the intent the search screen started, so it must open on
        // the searched channel and not on a default one.
        StalkerLiveActivity opened = Robolectric.buildActivity(StalkerLiveActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals(line("live/102.ts"), playing(opened.player));
    }

    @Test
    public void movieOfAGenrePlaysThroughThePortalAndJoinsTheRecentRow() throws Exception {
        XCMovieActivity screen = Robolectric.buildActivity(XCMovieActivity.class).setup().get();
        // The label is the category name followed by its item count in brackets.
        assertEquals("Action(2)", ((TextView) screen.findViewById(R.id.txt_category)).getText().toString());
        item(screen.findViewById(R.id.recycler_series), 0).performClick();
        ActivityController<XCMoviePlayerActivity> play = Robolectric.buildActivity(XCMoviePlayerActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        assertEquals(line("movie/2001.mp4"), playing(play.get().player));
        // Pausing the player is what records the movie, so the home screen built afterwards shows
        // the movie row with its name.
        play.pause();
        StalkerHomeActivity home = StalkerHomeActivityTest.home();
        assertEquals(View.VISIBLE, home.recycler_movie.getVisibility());
        assertEquals("Night Runner", home.txt_name.getText().toString());
    }

    @Test
    public void catchUpPlaysThePortalsArchiveLinkOfAPastProgramme() throws Exception {
        XCCatchUpCategoryActivity activity = Robolectric.buildActivity(XCCatchUpCategoryActivity.class).setup().get();
        assertEquals("News One", activity.channels.get(0).getName());
        assertEquals(1, activity.channels.size());
        item(activity.recycler_channels, 0).performClick();
        // Runs the click's fragment transaction so the detail fragment can be found in its
        // container.
        StalkerHomeActivityTest.idle();
        XCCatchUpDetailFragment detail = (XCCatchUpDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.catch_up_container);
        await(() -> detail.adapter.getItemCount() > 0);
        item(detail.recycler_epg, 0).performClick();
        // The archive link is fetched before the player starts, so the started intent is polled
        // for instead of being read at once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        CatchUpEpg epg = detail.adapter.epgList.get(0);
        // Turns the programme start into the portal's timeshift form: the first 16 characters
        // "YYYY-MM-DD HH:MM" get the space replaced by a colon, then the last colon becomes a
        // dash, giving "YYYY-MM-DD:HH-MM".
        String start = epg.getStart().substring(0, 16).replace(' ', ':').replaceFirst(":(\\d\\d)$", "-$1");
        // The duration segment is in whole minutes: a stop minus start of 3600 gives 60.
        assertEquals(line("timeshift/" + (epg.getStop_timestamp() - epg.getStart_timestamp()) / 60 + "/" + start + "/101.ts"),
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
