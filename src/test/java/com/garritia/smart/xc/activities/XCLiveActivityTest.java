/*
 * Exercises the XC live TV screen, the catch-up browser, the search screen and the Stalker live
 * screen under Robolectric against a local PortalServer loaded from stubs/portal/data. setUp
 * stores the xc portal settings and demo account in preferences and fixes the app time zone and
 * server offset. It then seeds an emptied Realm with two live categories and three channels, of
 * which only 101 has an archive. Tests click rows through the shared item and idle helpers and
 * check the URL given to the player or to the next activity, the EPG lists, favourites and
 * subtitle style.
 */
package com.garritia.smart.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garritia.smart.parent.apps.LoaderTest.await;
import static com.garritia.smart.stalker.activities.StalkerHomeActivityTest.idle;
import static com.garritia.smart.stalker.activities.StalkerHomeActivityTest.item;
import static com.garritia.smart.xc.activities.XCMediaScreensTest.category;
import static com.garritia.smart.xc.activities.XCMediaScreensTest.uri;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;


import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.garritia.smart.R;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.dialogfragment.FullEpgDlgFragment;
import com.garritia.smart.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.portal.PortalServer;
import com.garritia.smart.stalker.activities.StalkerLiveActivity;
import com.garritia.smart.xc.fragment.XCCatchUpDetailFragment;
import com.garritia.smart.xc.model.CatchUpEpg;

import io.realm.Realm;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2000dp")
public class XCLiveActivityTest {
    /**
     * A new server is started for each test and stopped in tearDown.
     */
    PortalServer server;
    PreferenceHelper prefs;

    @Before
    public void setUp() {
        server = PortalServer.start(new File("stubs/portal/data"));
        // Empties the default Realm so each test sees only the rows seeded below.
        Realm.getDefaultInstance().deleteAll();
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setSharedPreferencePortalType("xc");
        prefs.setSharedPreferenceServerUrl(server.url());
        prefs.setSharedPreferenceUsername("demo");
        prefs.setSharedPreferencePassword("demo");
        // Reset on every setUp because these are static fields, and
        // fullEpgDateRowsOnAirAndArchiveChoice changes SERVER_OFFSET.
        PurpleApp.time_zone = "Europe/London";
        PurpleApp.SERVER_OFFSET = 0;
        category("live", "1", "News");
        category("live", "2", "Sports");
        // Channel 101 in News is the only one with tv_archive 1, so it is the single catch-up
        // channel, and its archive URLs are the ones checked.
        channel(1, "101", "News One", "1", 1);
        channel(2, "102", "World News", "1", 0);
        channel(3, "201", "Sport Live", "2", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes one live channel straight to Realm; a channel with tv_archive 1 is listed by the
     * catch-up screen, as catchUpProgrammeStartsPlayer counts.
     */
    static void channel(int num, String id, String name, String category, int archive) {
        EPGChannel channel = new EPGChannel();
        channel.setNum(num);
        channel.setStream_id(id);
        channel.setName(name);
        channel.setCategory_id(category);
        channel.setTv_archive(archive);
        Realm.getDefaultInstance().insertOrUpdate(channel);
    }

    /**
     * setup() takes the activity through create, start and resume, so its lists are bound when it
     * is returned.
     */
    static XCLiveActivity live() {
        return Robolectric.buildActivity(XCLiveActivity.class).setup().get();
    }

    /**
     * Expected timeshift URL: duration in minutes, the start date, a colon, the start time with
     * its colon turned into a dash, then the stream id. For a start "YYYY-MM-DD HH:MM:SS" lasting
     * 1800 it gives /timeshift/demo/demo/30/YYYY-MM-DD:HH-MM/id.ts.
     */
    String archiveUrl(CatchUpEpg epg, String id) {
        String start = epg.getStart();
        return server.url() + "/timeshift/demo/demo/" + (epg.getStop_timestamp() - epg.getStart_timestamp()) / 60 + "/"
                + start.substring(0, 10) + ":" + start.substring(11, 16).replace(':', '-') + "/" + id + ".ts";
    }

    @Test
    public void categoryAndChannelsPlayWithShortEpgAndFavourite() throws Exception {
        prefs.setSharedPreferenceSubtitleColor("#FFFF00");
        prefs.setSharedPreferenceSubtitleSize(20);
        XCLiveActivity activity = live();
        // The subtitle view keeps its style and default size in private fields, so reflection
        // reads them to see that the stored preferences were applied.
        CaptionStyleCompat style = ReflectionHelpers.getField(activity.playerView.getSubtitleView(), "style");
        assertEquals(Color.YELLOW, style.foregroundColor);
        // Size 20 is applied in points, converted through the display metrics, and must match
        // exactly.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 20, activity.getResources().getDisplayMetrics()),
                (float) ReflectionHelpers.getField(activity.playerView.getSubtitleView(), "defaultTextSize"), 0);
        // The selected row of each list is marked, and the mark follows the selection.
        assertTrue(activity.recycler_category.getChildAt(0).isSelected());
        activity.recycler_channels.setSelectedPosition(1);
        // Lets the selection change redraw the rows before their selected state is read.
        idle();
        assertEquals(List.of(false, true), List.of(activity.recycler_channels.getChildAt(0).isSelected(), activity.recycler_channels.getChildAt(1).isSelected()));
        item(activity.recycler_channels, 0).performClick();
        assertEquals(server.url() + "/live/demo/demo/101.ts", uri(activity.player));
        // The short EPG arrives asynchronously; the programme now on air depends on the time the
        // test runs, so any of the four titles is accepted.
        await(() -> activity.epgAdapter.getItemCount() > 0);
        assertTrue(List.of("Morning Briefing", "World Report", "Business Hour", "Late Debate").contains(activity.txt_now.getText().toString()));

        item(activity.recycler_channels, 1).performClick();
        assertEquals(server.url() + "/live/demo/demo/102.ts", uri(activity.player));
        // Marks the playing channel, 102, as a favourite.
        activity.btn_fav.performClick();
        // What the home's favourite grid reads.
        assertEquals("World News", RealmController.with().getStalkerChannelsByCategory("fav_id", "").get(0).getName());
        assertEquals(List.of("World News"), prefs.getSharedPreferenceLiveFavNames());
        // Played from the favourites, then toggled in News: its own row there is redrawn.
        item(activity.recycler_channels, 0).performClick();
        // Index 2 comes after the two seeded categories, and it is the favourites list, where
        // World News is the first row.
        item(activity.recycler_category, 2).performClick();
        item(activity.recycler_channels, 0).performClick();
        item(activity.recycler_category, 0).performClick();
        idle();
        // World News is still playing, so this removes its favourite, and its row at position 1 in
        // News must lose the mark.
        activity.btn_fav.performClick();
        assertEquals(View.GONE, item(activity.recycler_channels, 1).findViewById(R.id.image_fav).getVisibility());
    }

    @Test
    public void fullEpgDateRowsOnAirAndArchiveChoice() throws Exception {
        // One hour ahead in milliseconds, which shifts programme times so the date headers move.
        PurpleApp.SERVER_OFFSET = 3600000;
        XCLiveActivity activity = live();
        item(activity.recycler_channels, 0).performClick();
        activity.btn_epg.performClick();
        idle();
        // Tag under which btn_epg shows the full EPG dialog.
        FullEpgDlgFragment dialog = (FullEpgDlgFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_full_epg");
        await(() -> dialog.currentEventList != null);
        List<CatchUpEpg> rows = dialog.currentEventList;
        int late = 0, onAir = 0, archived = 0;
        // late and onAir end at the lowest matching index because every match overwrites them.
        // archived keeps the highest index with an archive, because it is set only while still 0.
        // Rows with epg_id 1 are programmes, and the header row before one carries
        // Integer.MAX_VALUE.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getStart().substring(11, 13).equals("23") && rows.get(i).getEpg_id() == 1) late = i;
            if (rows.get(i).getNow_playing() == 1) onAir = i;
            if (archived == 0 && rows.get(i).getHas_archive() == 1) archived = i;
        }
        // The dialog opens with the on-air programme selected.
        assertEquals(onAir, dialog.catch_up_list.getSelectedPosition());
        // One hour of server offset moves a programme starting at 23:xx under the next day's row.
        assertEquals(Integer.MAX_VALUE, rows.get(late - 1).getEpg_id());
        // The header text ends with the ISO date one day after the programme's own start date.
        String nextDay = LocalDate.parse(rows.get(late).getStart().substring(0, 10)).plusDays(1).toString();
        assertTrue(((TextView) item(dialog.catch_up_list, late - 1).findViewById(R.id.txt_name)).getText().toString().endsWith(nextDay));

        item(dialog.catch_up_list, onAir).performClick();
        // The on-air row cannot be played from the archive, so clicking it only shows this toast.
        assertEquals("This program can not be play.", ShadowToast.getTextOfLatestToast());
        item(dialog.catch_up_list, archived).performClick();
        idle();
        // The archived programme plays in the live player through the timeshift URL of channel
        // 101.
        assertEquals(archiveUrl(rows.get(archived), "101"), uri(activity.player));
    }

    @Test
    public void searchDialogFiltersAndPlaysChoice() {
        XCLiveActivity activity = live();
        activity.btn_search.performClick();
        idle();
        XCLiveSearchDlgFragment dialog = (XCLiveSearchDlgFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_search");
        // Checks the selection mark in the dialog list before any filtering.
        dialog.recycler_channels.setSelectedPosition(1);
        assertTrue(item(dialog.recycler_channels, 1).isSelected());
        // Matching ignores case: upper-case WORLD leaves only World News.
        dialog.et_search.setText("WORLD");
        assertEquals(1, dialog.recycler_channels.getAdapter().getItemCount());
        item(dialog.recycler_channels, 0).performClick();
        idle();
        // The choice is played by the live screen behind the dialog.
        assertEquals(server.url() + "/live/demo/demo/102.ts", uri(activity.player));
    }

    @Test
    public void channelWithoutEpg() throws Exception {
        XCLiveActivity activity = live();
        // Sports category; its only channel, 201, has no EPG in the portal data.
        item(activity.recycler_category, 1).performClick();
        item(activity.recycler_channels, 0).performClick();
        // Waits until the short EPG request for 201 has reached the server, so the empty answer is
        // in before the button is pressed.
        await(() -> server.requests().stream().anyMatch(r -> r.contains("get_short_epg") && r.contains("201")));
        activity.btn_epg.performClick();
        await(() -> "No EPG".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.epgAdapter.getItemCount());
        // With no EPG the full dialog is never added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_full_epg"));
        assertEquals(server.url() + "/live/demo/demo/201.ts", uri(activity.player));
        // Closed by the user before the reply: the toast still comes, without the dialog's context.
        int shown = ShadowToast.shownToastCount();
        activity.btn_epg.performClick();
        // Commits the show so the dialog can be found by its tag and dismissed.
        activity.getSupportFragmentManager().executePendingTransactions();
        ((FullEpgDlgFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_full_epg")).dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        await(() -> ShadowToast.shownToastCount() > shown);
    }

    @Test
    public void catchUpProgrammeStartsPlayer() throws Exception {
        XCCatchUpCategoryActivity activity = Robolectric.buildActivity(XCCatchUpCategoryActivity.class).setup().get();
        // Only channel 101 has an archive.
        assertEquals(1, activity.channels.size());
        item(activity.recycler_channels, 0).performClick();
        idle();
        XCCatchUpDetailFragment detail = (XCCatchUpDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.catch_up_container);
        await(() -> detail.adapter.getItemCount() > 0);
        item(detail.recycler_epg, 0).performClick();
        // A catch-up click opens the movie player with the archive URL as an extra; it does not
        // play on this screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCMoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(archiveUrl(detail.adapter.epgList.get(0), "101"), intent.getStringExtra("url"));
    }

    @Test
    public void searchScreenFavouriteAndOpen() {
        XCSearchActivity activity = Robolectric.buildActivity(XCSearchActivity.class).setup().get();
        // Both News One and World News match.
        activity.et_search.setText("news");
        assertEquals(2, activity.channels.size());
        // The favourite is toggled while "news" is in the box; once the box is cleared, the list
        // holds only News One.
        activity.btn_fav.performClick();
        activity.et_search.setText("");
        assertEquals("News One", activity.channels.get(0).getName());
        assertEquals(1, activity.channels.size());
        item(activity.recycler_channels, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A live screen built from the search screen's intent opens on the chosen channel.
        XCLiveActivity live = Robolectric.buildActivity(XCLiveActivity.class, intent).setup().get();
        assertEquals(server.url() + "/live/demo/demo/101.ts", uri(live.player));
        // Back from either screen tells the home to rebuild its favourites grid.
        live.onBackPressed();
        activity.onBackPressed();
        assertEquals("live", shadowOf(live).getResultIntent().getStringExtra("type"));
        assertEquals("live", shadowOf(activity).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void stalkerLiveOpensWithStoredSubtitleStyle() {
        prefs.setSharedPreferenceSubtitleColor("#FFFF00");
        // The Stalker live screen applies the same stored subtitle colour.
        StalkerLiveActivity activity = Robolectric.buildActivity(StalkerLiveActivity.class).setup().get();
        CaptionStyleCompat style = ReflectionHelpers.getField(activity.playerView.getSubtitleView(), "style");
        assertEquals(Color.YELLOW, style.foregroundColor);
    }
}
