/*
 * Drives the XC settings screen under Robolectric and checks that each settings row opens its
 * dialog and that the choice made there is persisted or changes another screen. Most tests go
 * through choose, which builds the activity and clicks the grid row with a given id. They then use
 * dialog and clickRow, which find the opened dialog fragment by its tag and click a row of that
 * dialog's list. Results are read back through the test's own PreferenceHelper on the same
 * application, so the tests see only what the activity actually stored.
 */
package com.garritia.smart.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.garritia.smart.stalker.activities.StalkerHomeActivityTest.idle;
import static com.garritia.smart.stalker.activities.StalkerHomeActivityTest.item;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garritia.smart.R;
import com.garritia.smart.parent.dialogfragment.SubtitleSettingDlgFragment;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.LanguageModel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.xc.model.ResumeModel;

import io.realm.Realm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2000dp")
public class XCSettingActivityTest {

    PreferenceHelper prefs;
    /**
     * A WordModels with no language applied; expected toast texts come from its getters, so the
     * tests assume the activity uses these default words when no app info is stored.
     */
    WordModels words = new WordModels();

    @Before
    public void setUp() {
        // Empties the default Realm so that categories inserted by one test cannot show up in the
        // next.
        Realm.getDefaultInstance().deleteAll();
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
    }

    static XCSettingActivity choose(String id) {
        XCSettingActivity settings = Robolectric.buildActivity(XCSettingActivity.class).setup().get();
        // Rows are matched by id rather than by position, so the grid's order may change; if no
        // row has the id, nothing is clicked and a later dialog lookup gives null.
        for (int i = 0; i < settings.settingLists.size(); i++) {
            if (settings.settingLists.get(i).getId().equals(id)) item(settings.recycler_setting, i).performClick();
        }
        // Lets the work queued by the click run, so that a dialog it opens is attached before
        // dialog() looks for it.
        idle();
        return settings;
    }

    /**
     * FragmentManager gives null for an unknown tag, which the tests use to assert that a dialog
     * was dismissed.
     */
    static Fragment dialog(XCSettingActivity settings, String tag) {
        return settings.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void clickRow(XCSettingActivity settings, String tag, int pos) {
        // The dialog must be showing, since its view is dereferenced; pos indexes the rows of the
        // dialog's recycler_list.
        item(dialog(settings, tag).getView().findViewById(R.id.recycler_list), pos).performClick();
        idle();
    }

    @Test
    public void hiddenSeriesCategoryLeavesTheSeriesScreen() {
        for (String name : new String[]{"Drama", "Comedy"}) {
            CategoryModel category = new CategoryModel(name, name);
            category.setType("series");
            category.setKey("series_" + name);
            Realm.getDefaultInstance().insertOrUpdate(category);
        }
        // Row 0 is expected to be Drama, the first category inserted, so one click hides Drama and
        // leaves Comedy visible.
        clickRow(choose("hide_series_category"), "fragment_hide_category", 0);
        assertEquals(List.of("Drama"), prefs.getSharedPreferenceInvisibleSeriesCategories());

        Constants.SUBTITLE_LOGIN = "http://127.0.0.1:1/subtitle/login"; // its start-up login stays on this machine
        XCSeriesActivity series = Robolectric.buildActivity(XCSeriesActivity.class).setup().get();
        // The series screen reads the hidden list from preferences, so only Comedy is left.
        assertEquals(1, series.categoryModels.size());
        assertEquals("Comedy", series.categoryModels.get(0).getName());
    }

    @Test
    public void chosenLanguageRenamesTheGrid() {
        AppInfoModel info = new AppInfoModel();
        for (String code : new String[]{"en", "fr"}) {
            LanguageModel language = new LanguageModel();
            language.code = code;
            language.name = code;
            language.words = new WordModels();
            info.languages.add(language);
        }
        // Only the fr entry gets translated words; the en entry keeps the defaults of a fresh
        // WordModels.
        info.languages.get(1).words.settings = "Paramètres";
        info.languages.get(1).words.parent_control = "Contrôle parental";
        prefs.setSharedPreferenceAppInfo(info);

        XCSettingActivity settings = choose("change_language");
        // Row 1 is fr, following the order of info.languages.
        clickRow(settings, "fragment_language", 1);
        assertEquals("fr", prefs.getSharedPreferenceLanguageCode());
        assertEquals("Paramètres", settings.txt_setting.getText().toString());
        // The first grid row is expected to be parental control, now shown under its French name.
        assertEquals("Contrôle parental", ((TextView) item(settings.recycler_setting, 0).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void timeFormatAndExternalPlayerChoicesAreStored() {
        XCSettingActivity settings = choose("time_format");
        // The time format dialog uses the tag fragment_live_sort, and the stored value equals the
        // clicked position: row 1 stores 1.
        clickRow(settings, "fragment_live_sort", 1);
        assertEquals(1, prefs.getSharedPreferenceTimeFormat());
        assertNull(dialog(settings, "fragment_live_sort"));
        // Same pattern for the external player: row 2 stores 2.
        clickRow(choose("external_player"), "fragment_external_player", 2);
        assertEquals(2, prefs.getSharedPreferenceExternalPlayer());
    }

    @Test
    public void clearMovieHistoryToastsWhenEmptyElseAsksAndClears() {
        XCSettingActivity settings = choose("clear_movie");
        // With no resume history, the activity only toasts and opens no confirmation dialog.
        assertEquals(words.getNo_recently_movies(), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(settings, "fragment_clear_history"));

        ResumeModel resume = new ResumeModel();
        resume.setName("Night Runner");
        // One resume entry and a last watched movie make the history non-empty, so the
        // confirmation dialog appears.
        prefs.setSharedPreferenceResumeModel(List.of(resume));
        prefs.setSharedPreferenceLastWatchMovie(new Movie());
        settings = choose("clear_movie");
        dialog(settings, "fragment_clear_history").getView().findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(prefs.getSharedPreferenceResumeModel().isEmpty());
        assertNull(prefs.getSharedPreferenceLastWatchMovie());
    }

    @Test
    public void backIsRefusedWhileLoadingElseReturnsSetting() {
        XCSettingActivity settings = Robolectric.buildActivity(XCSettingActivity.class).setup().get();
        // A visible progress bar is what the activity treats as a playlist still loading.
        settings.progress_bar.setVisibility(View.VISIBLE);
        pressBack(settings);
        assertFalse(settings.isFinishing());
        assertEquals(words.getPlaylist_is_loading(), ShadowToast.getTextOfLatestToast());

        settings.progress_bar.setVisibility(View.GONE);
        pressBack(settings);
        assertTrue(settings.isFinishing());
        // Once loading ends, back finishes the activity with RESULT_OK and type "setting" for the
        // caller.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals("setting", shadowOf(settings).getResultIntent().getStringExtra("type"));
    }

    static void pressBack(Activity activity) {
        // Activity's default key handling starts tracking back on the down event and acts on the
        // up event, so both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void subtitleStyleIsStoredForThePlayers() {
        XCSettingActivity settings = choose("subtitle_setting");
        SubtitleSettingDlgFragment subtitle = (SubtitleSettingDlgFragment) dialog(settings, "fragment_subtitle_setting");
        // Colour index 1 is expected to map to "#FFFF00" and size index 5 to 20f; the values are
        // asserted right after the click, with no idle, so the save happens inside the click.
        subtitle.spinner_color.setSelection(1);
        subtitle.spinner_size.setSelection(5);
        subtitle.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("#FFFF00", prefs.getSharedPreferenceSubtitleColor());
        assertEquals(20f, prefs.getSharedPreferenceSubtitleSize(), 0f);
    }

    @Test
    public void parentalPasswordChangesOnlyWithTheOldOne() {
        XCSettingActivity settings = choose("parental_control");
        View view = dialog(settings, "fragment_parent").getView();
        // The array is built once before the loop, so its second entry is the password stored at
        // the start, the default "0000". The first pass uses a wrong old password and leaves
        // "0000" with the dialog still open, so the same view is reused. The second pass uses the
        // right one and stores "4321".
        for (String old : new String[]{"1234", prefs.getSharedPreferenceParentPassword()}) {
            ((TextView) view.findViewById(R.id.et_old_password)).setText(old);
            ((TextView) view.findViewById(R.id.et_new_password)).setText("4321");
            ((TextView) view.findViewById(R.id.et_confirm_password)).setText("4321");
            view.findViewById(R.id.btn_ok).performClick();
            idle();
            assertEquals(old.equals("1234") ? "0000" : "4321", prefs.getSharedPreferenceParentPassword());
        }
        // After the successful change the dialog has been dismissed.
        assertNull(dialog(settings, "fragment_parent"));
    }
}
