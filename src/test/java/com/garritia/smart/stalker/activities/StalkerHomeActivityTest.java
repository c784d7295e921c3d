/*
 * Robolectric tests of the Stalker home screen on a large window, each starting from an emptied
 * store with one visible category per kind. They check that the menu follows which categories are
 * visible, that each row and button opens its screen, and that results from the settings and movie
 * screens rebuild the home. They also cover what the account dialog shows for XC and Stalker
 * logins, and how the last-watched panel fills from a local TMDB stub, falling back to stored
 * values. item scrolls a list so the wanted row is bound before it is clicked, and idle drains
 * posted main-thread work.
 */
package com.garritia.smart.stalker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.apps.HomeMenu;
import com.garritia.smart.parent.dialogfragment.AccountDlgFragment;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.portal.PortalServer;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.xc.activities.XCLiveActivity;
import com.garritia.smart.xc.activities.XCMovieActivity;
import com.garritia.smart.xc.activities.XCMoviePlayerActivity;
import com.garritia.smart.xc.activities.XCSettingActivity;
import com.garritia.smart.xc.model.LoginModel;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2000dp")
public class StalkerHomeActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    PreferenceHelper prefs;

    @Before
    public void setUp() {
        Realm.getDefaultInstance().deleteAll();
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // One category per kind, keyed type_1 and named e.g. "live one", so each kind starts out
        // visible in the menu.
        for (String type : new String[]{"live", "vod", "series"}) {
            CategoryModel category = new CategoryModel("1", type + " one");
            category.setType(type);
            category.setKey(type + "_1");
            Realm.getDefaultInstance().insertOrUpdate(category);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View item(RecyclerView list, int pos) {
        // Scrolling and then idling makes the adapter bind the holder; without this a far row has
        // no holder to find.
        list.scrollToPosition(pos);
        idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static List<String> menuIds(StalkerHomeActivity home) {
        List<String> ids = new ArrayList<>();
        for (Object menu : home.homeMenuList) ids.add(((HomeMenu) menu).getId());
        return ids;
    }

    static Movie movie(String tmdb) {
        // A stored movie with plot "Stored plot" and time "5400"; only tmdb varies, and an empty
        // tmdb sends no request, as the later request count shows.
        return new Movie("", "", "1", "", "Stored plot", "", "10", "Night Runner", "7", "", "2021-05-14", "5400", "0", tmdb);
    }

    static StalkerHomeActivity home() {
        StalkerHomeActivity home = Robolectric.buildActivity(StalkerHomeActivity.class).setup().get();
        idle();
        return home;
    }

    @Test
    public void menuFollowsVisibleCategoriesAndEveryJoinOpensItsScreen() {
        // The only series category is hidden, so the series entry leaves the menu.
        prefs.setSharedPreferenceInvisibleSeriesCategories(List.of("series one"));
        prefs.setSharedPreferenceLastMovies(List.of(movie("")));
        EPGChannel channel = new EPGChannel();
        channel.setStream_id("9");
        channel.setName("Harbour TV");
        channel.setIs_favorite(true);
        Realm.getDefaultInstance().insertOrUpdate(channel);

        ActivityController<StalkerHomeActivity> controller = Robolectric.buildActivity(StalkerHomeActivity.class).setup();
        StalkerHomeActivity home = controller.get();
        idle();
        // live and vod come from their categories and catch_up comes with live, while series is
        // gone.
        assertEquals(List.of("live", "vod", "catch_up", "search", "change_playlist", "exit"), menuIds(home));
        assertEquals("Stored plot", home.txt_description.getText().toString());
        // The stored 5400 is formatted as seconds here, while a TMDB runtime is formatted as
        // minutes.
        assertEquals(Utils.convertMovieSecToHour(5400), home.txt_duration.getText().toString());

        // Position 1 is vod in the menu above.
        item(home.recycler_home, 1).performClick();
        assertEquals(XCMovieActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        item(home.recycler_movie, 0).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(XCMoviePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Night Runner", ((Movie) play.getSerializableExtra("movie")).getName());
        item(home.recycler_channels, 0).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(XCLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("Harbour TV", live.getStringExtra("channel_name"));
        home.btn_setting.performClick();
        assertEquals(XCSettingActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The settings' result rebuilds the home: a live category hidden there leaves the menu.
        prefs.setSharedPreferenceInvisibleLiveCategories(List.of("live one"));
        // The type extra "setting" tells the home which result it got; the rebuild drops live and
        // catch_up.
        shadowOf(home).receiveResult(new Intent(home, XCSettingActivity.class), Activity.RESULT_OK, new Intent().putExtra("type", "setting"));
        idle();
        home = controller.get();
        assertEquals(List.of("vod", "search", "change_playlist", "exit"), menuIds(home));
        // So does the movie screens' result: history cleared meanwhile leaves the recent row.
        item(home.recycler_home, 0).performClick();
        prefs.setSharedPreferenceLastMovies(new ArrayList<>());
        shadowOf(home).receiveResult(new Intent(home, XCMovieActivity.class), Activity.RESULT_OK, new Intent().putExtra("type", "movie"));
        idle();
        home = controller.get();
        assertEquals(View.GONE, home.recycler_movie.getVisibility());
        // Position 3 of the rebuilt menu is exit, which finishes the home.
        item(home.recycler_home, 3).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void accountShowsTheXcLoginAndBlanksItForStalker() {
        AppInfoModel info = new AppInfoModel();
        // A far app expiry makes the state read Activate; later, three days left makes it read
        // Free Trial.
        info.expired_date = "2099-01-01";
        prefs.setSharedPreferenceAppInfo(info);
        LoginModel login = new LoginModel();
        login.username = "demo";
        login.max_connections = "2";
        login.exp_date = "1893456000";
        prefs.setSharedPreferenceLoginModel(login);

        AccountDlgFragment account = account();
        assertEquals("demo", account.txt_username.getText().toString());
        assertEquals("2", account.txt_max_con.getText().toString());
        assertEquals(Utils.getDate("1893456000"), account.txt_playlist_expire.getText().toString());
        assertEquals("Activate", account.txt_state.getText().toString());

        info.expired_date = LocalDate.now().plusDays(3).toString();
        prefs.setSharedPreferenceAppInfo(info);
        // Switching the portal type to stalker blanks the XC username even though the login is
        // still saved.
        prefs.setSharedPreferencePortalType("stalker");
        account = account();
        assertEquals("", account.txt_username.getText().toString());
        assertEquals("Free Trial", account.txt_state.getText().toString());
        StalkerHomeActivity home = (StalkerHomeActivity) account.requireActivity();
        item(home.recycler_home, 0).performClick();
        // Under Stalker the live row opens StalkerLiveActivity instead of the XC live screen.
        assertEquals(StalkerLiveActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static AccountDlgFragment account() {
        StalkerHomeActivity home = home();
        home.btn_account.performClick();
        idle();
        // Looked up by the tag the account button shows the dialog under.
        return (AccountDlgFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_account");
    }

    @Test
    public void panelTakesTmdbDetailsAndFallsBackToTheStoredMovie() throws Exception {
        File data = tmp.newFolder();
        // The stub has a reply only for movie 5001, so any other id finds nothing and the panel
        // falls back.
        Files.writeString(new File(data, "tmdb.json").toPath(), "{\"movie\":{\"5001\":{\"overview\":\"From TMDB\",\"runtime\":105}}}");
        PortalServer server = PortalServer.start(data);
        try {
            // Points TMDB lookups at the stub; the movie id is appended to this path.
            Constants.IMDB_API = server.url() + "/tmdb/movie/";
            prefs.setSharedPreferenceLastWatchMovie(movie("5001"));
            StalkerHomeActivity home = home();
            waitForText(home, "From TMDB");
            // The TMDB runtime of 105 is minutes, unlike the stored seconds.
            assertEquals(Utils.convertMovieMinuteToHour(105), home.txt_duration.getText().toString());

            prefs.setSharedPreferenceLastWatchMovie(movie("5999"));
            waitForText(home(), "Stored plot");
            // The second home asked for 5999, with an api_key query.
            assertTrue(server.requests().get(1).startsWith("/tmdb/movie/5999?api_key="));

            Movie noTime = movie("");
            noTime.time = "";
            prefs.setSharedPreferenceLastWatchMovie(noTime);
            // With no tmdb and no time, the stored plot is already set when creation ends, with no
            // waiting.
            assertEquals("Stored plot", home().txt_description.getText().toString());

            // A reply after the home is gone leaves it alone.
            prefs.setSharedPreferenceLastWatchMovie(movie("5001"));
            // create() idles nothing, so the reply cannot land before destroy().
            ActivityController<StalkerHomeActivity> gone = Robolectric.buildActivity(StalkerHomeActivity.class).create().destroy();
            // Gives the reply about 1 s to arrive and be posted.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                idle();
            }
            // The third request did go out, yet its reply left the destroyed home's text blank.
            assertEquals(3, server.requests().size());
            assertEquals("", gone.get().txt_description.getText().toString());
        } finally {
            server.stop();
        }
    }

    static void waitForText(StalkerHomeActivity home, String text) throws InterruptedException {
        // Up to 250 polls at 20 ms, about 5 s, idling the looper so posted replies reach the
        // views.
        for (int i = 0; i < 250 && !text.contentEquals(home.txt_description.getText()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(text, home.txt_description.getText().toString());
    }
}
