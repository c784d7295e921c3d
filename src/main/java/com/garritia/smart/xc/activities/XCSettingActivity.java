/*
 * Shows a settings screen as a four-column grid of twelve option tiles and opens the matching
 * dialog or screen for whichever tile is chosen. onCreate reads the stored app info and localized
 * words, builds the menu list, and hands it to SettingRecyclerAdapter together with an
 * update-badge index. The choice comes back through onSettingSelected, which records the position
 * and dispatches on the item's string id. dispatchKeyEvent uses that recorded position to move
 * remote-control focus between the grid and the back button, which is only focusable while the
 * user has stepped up to it. Nearly every dialog launcher is a toggle on its own fragment tag: if
 * that tag is already present the fragment is removed, and otherwise a new dialog is shown.
 */
package com.garritia.smart.xc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.adapter.LiveSortDlgFragment;
import com.garritia.smart.parent.adapter.SettingRecyclerAdapter;
import com.garritia.smart.parent.apps.BaseActivityEventHandler;
import com.garritia.smart.parent.apps.HomeMenu;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.dialogfragment.ClearHistoryDlgFragment;
import com.garritia.smart.parent.dialogfragment.ExternalPlayerDlgFragment;
import com.garritia.smart.parent.dialogfragment.HideCategoryDlgFragment;
import com.garritia.smart.parent.dialogfragment.LanguageDlgFragment;
import com.garritia.smart.parent.dialogfragment.ParentControlDlgFragment;
import com.garritia.smart.parent.dialogfragment.SubtitleSettingDlgFragment;
import com.garritia.smart.parent.dialogfragment.UpdateDlgFragment;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.LanguageModel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import pl.droidsonroids.gif.GifImageView;

/**
 * Activity for app settings; it is also the click listener for the back button.
 */
public class XCSettingActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView txt_setting, txt_mac_address;
    public List<HomeMenu> settingLists;
    public ImageButton btn_back;
    public AppInfoModel appInfoModel;
    public PreferenceHelper preferenceHelper;
    public WordModels wordModels = new WordModels();
    public UpdateDlgFragment updateDlgFragment;
    public HideCategoryDlgFragment hideCategoryDlgFragment;
    /**
     * current_version comes from the app's version name; api_version is compared with it to decide
     * whether an update is offered.
     */
    public double api_version, current_version;
    /**
     * Pattern for the stored expiry date, for example "2030-01-31".
     */
    public SimpleDateFormat expire_format = new SimpleDateFormat("yyyy-MM-dd");

    public int setting_pos = 0;//position of the selected menu item

    /**
     * While this view is visible, leaving the screen is blocked and a "playlist is loading" toast
     * is shown instead.
     */
    public GifImageView progress_bar;

    public SettingRecyclerAdapter adapter;
    public LiveVerticalGridView recycler_setting;

    /**
     * initView has to run before getSettingLists, because getSettingLists writes into txt_setting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcsetting);
        Utils.FullScreenCall(this);

        preferenceHelper = new PreferenceHelper(this);
        appInfoModel = preferenceHelper.getSharedPreferenceAppInfo();
        wordModels = GetSharedInfo.getWordModel(this);

        initView();

        // The label comes from the localized words and the value is the stored device id, for
        // example "MAC: <id>".
        txt_mac_address.setText(wordModels.getMac_address() + ": " + preferenceHelper.getSharedPreferenceDeviceID());

        settingLists = getSettingLists(wordModels);

        PurpleApp purpleApp = PurpleApp.instance;
        purpleApp.versionCheck();
        purpleApp.loadVersion();
        // Double.parseDouble accepts a version name such as "1.5" but throws NumberFormatException
        // for a name such as "1.2.3", and that would abort onCreate.
        current_version = Double.parseDouble(PurpleApp.version_name);
        api_version = 1.00;
        // The third argument is 14 when api_version is higher than the installed version and -1
        // otherwise. With api_version 1.00 and version name "0.9" the value is 14; with "1.0" or
        // higher it is -1.
        adapter = new SettingRecyclerAdapter(this, settingLists, api_version > current_version ? 14 : -1, new XCLiveActivityCategoryFunction(this, 6));
        recycler_setting.setAdapter(adapter);
        recycler_setting.setSelectedPosition(0);

        // The back button starts out unfocusable, so D-pad focus lands on the grid; DPAD_UP makes
        // it focusable again on demand.
        btn_back.setFocusable(false);
        // Any parse failure is swallowed, including a null or badly formatted expiry date.
        try {
            Date expire_date = expire_format.parse(appInfoModel.getExpiredDate());
            long mil = expire_date.getTime();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the twelve tiles in display order and also sets the localized title text. The third
     * argument of each HomeMenu is the id that onSettingSelected switches on, so renaming one id
     * means updating the matching case too.
     */
    private List<HomeMenu> getSettingLists(WordModels wordModels) {
        txt_setting.setText(wordModels.getSettings());
        List<HomeMenu> homeMenus = new ArrayList<>();
        homeMenus.add(new HomeMenu(wordModels.getParent_control(), R.drawable.image_lock, "parental_control"));
        homeMenus.add(new HomeMenu(wordModels.getChange_playlist(), R.drawable.image_playlist, "change_playlist"));
        homeMenus.add(new HomeMenu(wordModels.getChange_language(), R.drawable.image_languange, "change_language"));
        homeMenus.add(new HomeMenu(wordModels.getHide_live_category(), R.drawable.image_hiding, "hide_live_category"));
        homeMenus.add(new HomeMenu(wordModels.getHide_vod_category(), R.drawable.image_hiding, "hide_vod_category"));
        homeMenus.add(new HomeMenu(wordModels.getHide_series_category(), R.drawable.image_hiding, "hide_series_category"));
        homeMenus.add(new HomeMenu(wordModels.getClear_history_movies(), R.drawable.image_delete, "clear_movie"));
        homeMenus.add(new HomeMenu(wordModels.getClear_history_series(), R.drawable.image_delete, "clear_series"));
        homeMenus.add(new HomeMenu(wordModels.getExternal_player(), R.drawable.image_external_player, "external_player"));
        homeMenus.add(new HomeMenu(wordModels.getAutomatic(), R.drawable.image_auto, "automatic"));
        homeMenus.add(new HomeMenu(wordModels.getTime_format(), R.drawable.image_timmer, "time_format"));
        homeMenus.add(new HomeMenu(wordModels.getSubtitle_settings(), R.drawable.image_subtitle, "subtitle_setting"));
        return homeMenus;
    }

    /**
     * Binds the views and chooses a grid setup for the device type. TV devices use the leanback
     * grid with four columns; other devices get a four-column GridLayoutManager.
     */
    private void initView() {
        btn_back = findViewById(R.id.btn_back);
        txt_setting = findViewById(R.id.txt_setting);
        txt_mac_address = findViewById(R.id.txt_mac_address);
        progress_bar = findViewById(R.id.progress_bar);

        btn_back.setOnClickListener(this);

        recycler_setting = findViewById(R.id.recycler_setting);
        if (GetSharedInfo.isTVDevice(this)) {
            recycler_setting.setNumColumns(4);
            recycler_setting.setPreserveFocusAfterLayout(true);
            // A one-element array lets the anonymous listener update a captured local variable,
            // which would otherwise have to be effectively final.
            View[] previousSelectedView = {null};
            recycler_setting.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                // Moves the selected state from the previously selected tile to the newly selected
                // one, so exactly one tile looks selected. A null child only clears the old tile.
                @Override
                public void onChildViewHolderSelected(@NonNull RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    if (previousSelectedView[0] != null) {
                        previousSelectedView[0].setSelected(false);
                    }
                    if (child != null) {
                        previousSelectedView[0] = child.itemView;
                        previousSelectedView[0].setSelected(true);
                    }
                }
            });

        } else {
            recycler_setting.setLayoutManager(new GridLayoutManager(this, 4));
        }
    }

    //tv support
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN events are intercepted; key-up events and all other keys go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_BACK:
                    // Same rule as onClick: while the loading indicator shows, back only raises a
                    // toast. Otherwise the screen finishes with RESULT_OK and type "setting" so
                    // the caller knows where it returned from.
                    if (progress_bar.getVisibility() == View.VISIBLE) {
                        Toast.makeText(this, wordModels.getPlaylist_is_loading(), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("type", "setting");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // Consumed, so the key-up does not leave the screen on its own.
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (recycler_setting.hasFocus()) {
                        // In a four-column grid, positions 0, 4 and 8 are in the left column; for
                        // example 8 % 4 == 0, so LEFT is swallowed there instead of leaving the
                        // grid.
                        if (setting_pos % 4 == 0) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The back button has nothing to its right, so RIGHT is consumed while it has
                    // focus.
                    if (btn_back.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // For positions 0 to 2, UP makes the back button focusable and focuses it.
                    // Position 3, the fourth tile of the top row, falls through to the default
                    // handling.
                    if ((setting_pos) < 3) {
                        btn_back.setFocusable(true);
                        btn_back.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Reverses the UP step: the back button becomes unfocusable again and focus
                    // returns to the grid.
                    if (btn_back.hasFocus()) {
                        btn_back.setFocusable(false);
                        recycler_setting.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Records the position for the key handler on every call, but acts only when isSelect is true.
     * It returns null for the Kotlin Unit type.
     */
    Unit onSettingSelected(HomeMenu item, Integer pos, Boolean isSelect) {
        this.setting_pos = pos;
        if (isSelect) {
            // Each case matches an id given in getSettingLists; an unknown id does nothing.
            switch (item.getId()) {
                case "subtitle_setting":
                    showSubTitleSettingDlgFragment();
                    break;

                case "external_player":
                    showExternalDlgFragment();
                    break;

                case "hide_live_category":
                    showHideCategoryDlgFragment(0);
                    break;

                case "hide_vod_category":
                    showHideCategoryDlgFragment(1);
                    break;

                case "hide_series_category":
                    showHideCategoryDlgFragment(2);
                    break;

                case "time_format":
                    showChangeTimeFormatDlgFragment();
                    break;

                case "automatic":
                    showAutomationDlgFragment();
                    break;

                case "clear_movie":
                    // The clear-history dialog opens only when there is stored history; type 1 is
                    // movies and type 2 is series, as in the next case.
                    if (preferenceHelper.getSharedPreferenceResumeModel().size() > 0) {
                        showClearHistoryDlgFragment(1);
                    } else {
                        Toast.makeText(this, wordModels.getNo_recently_movies(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "clear_series":
                    if (preferenceHelper.getSharedPreferenceRecentSeriesNames().size() > 0) {
                        showClearHistoryDlgFragment(2);
                    } else {
                        Toast.makeText(this, wordModels.getNo_recently_series(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "change_playlist":
                    goToChangePlaylist();
                    break;

                case "parental_control":
                    showParentalControlDlgFragment();
                    break;

                case "change_language":
                    showChangeLangDlgFragment();
                    break;

                case "update":
                    showUpdateDlgFragment();
                    break;
            }
        }
        return null;
    }

    /**
     * type 0, 1 and 2 select live, VOD and series categories, following the cases in
     * onSettingSelected.
     */
    private void showHideCategoryDlgFragment(int type) {

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_hide_category");
        // If the tagged dialog is already attached, this call removes it and stops, so calling
        // again toggles the dialog off instead of stacking a second copy. The transaction is
        // committed only on this path.
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        // The dialog is also kept in a field. Its change listener is the static
        // onHideCategoryChanged.
        hideCategoryDlgFragment = HideCategoryDlgFragment.newInstance(XCSettingActivity.this, type);
        hideCategoryDlgFragment.setOnCategoryChangedListener(XCSettingActivity::onHideCategoryChanged);
        hideCategoryDlgFragment.show(ft, "fragment_hide_category");

    }

    private static void onHideCategoryChanged() {

    }

    /**
     * Same toggle-by-tag pattern; type has already been checked against existing history by the
     * caller.
     */
    private void showClearHistoryDlgFragment(int type) {

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_clear_history");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        ClearHistoryDlgFragment clearHistoryDlgFragment = ClearHistoryDlgFragment.newInstance(XCSettingActivity.this, type);
        clearHistoryDlgFragment.show(ft, "fragment_clear_history");

    }

    /**
     * Opens the playlist chooser with is_home set, then finishes this activity so back does not
     * return here.
     */
    private void goToChangePlaylist() {

        Intent intent = new Intent(this, XCChangePlaylistActivity.class);
        // CLEAR_TOP removes any activities above an existing instance of the target, if one is
        // already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_home", true);
        startActivity(intent);
        finish();

    }

    /**
     * Picks the dialog texts from the version comparison: "update now / skip" when an update is
     * available, and "ok / cancel" when the app is current.
     */
    private void showUpdateDlgFragment() {

        String description;
        String update;
        String skip;
        boolean updateAvailable;

        PurpleApp purpleApp = PurpleApp.instance;
        purpleApp.versionCheck();
        purpleApp.loadVersion();

        // Uses the fields set in onCreate; the versionCheck and loadVersion calls above do not
        // reassign current_version.
        if (api_version > current_version) {
            updateAvailable = true;
            description = wordModels.getNew_software_update_available();
            update = wordModels.getUpdate_now();
            skip = wordModels.getSkip();
        } else {
            updateAvailable = false;
            description = wordModels.getApp_is_up_to_date();
            update = wordModels.getOk();
            skip = wordModels.getCancel();
        }

        // Standard toggle: an existing "fragment_update" is removed and no new dialog is built.
        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_update");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        updateDlgFragment = UpdateDlgFragment.newInstance(XCSettingActivity.this, description, update, skip, updateAvailable);
        // goToUpdate runs only through this listener.
        updateDlgFragment.setOnUpdateAvailableListener(this::goToUpdate);
        updateDlgFragment.show(ft, "fragment_update");
    }


    /**
     * Opens the app's store listing for its own package name.
     */
    private void goToUpdate() {

        String packageName = getPackageName();
        // The market: scheme needs a store app to handle it; without one, startActivity throws
        // ActivityNotFoundException and the web listing is opened instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }

    }

    /**
     * Toggle-by-tag for the parental control dialog, which is created with no arguments.
     */
    private void showParentalControlDlgFragment() {

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_parent");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        ParentControlDlgFragment parentControlDlgFragment = new ParentControlDlgFragment();
        parentControlDlgFragment.show(ft, "fragment_parent");
    }

    private void showChangeLangDlgFragment() {

        // The stored language position is the preselected row in the dialog and indexes the same
        // languageModels list.
        int lang_pos = GetSharedInfo.getLanguagePosition(this);
        List<LanguageModel> languageModels = appInfoModel.getLanguageModels();

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_language");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        // The event handler gets the same list, so the position it reports back to
        // onLanguageSelected matches this list.
        LanguageDlgFragment languageDlgFragment = LanguageDlgFragment.newInstance(this, languageModels, lang_pos, new BaseActivityEventHandler(this, languageModels, 0));
        languageDlgFragment.show(ft, "fragment_language");

    }

    /**
     * pos must be a valid index into languageModels, or get throws IndexOutOfBoundsException.
     */
    public void onLanguageSelected(List<LanguageModel> languageModels, int pos) {

        LanguageModel languageModel = languageModels.get(pos);
        String lang_code = languageModel.getCode();
        preferenceHelper.setSharedPreferenceLanguageCode(lang_code);
        // Reloads the words for the new code and rebuilds the tiles, which also retitles the
        // screen, so the grid switches language without restarting the activity.
        wordModels = GetSharedInfo.getWordModel(this);
        settingLists = getSettingLists(wordModels);
        adapter.setSettingData(settingLists);
    }


    /**
     * Toggle-by-tag for the subtitle dialog.
     */
    private void showSubTitleSettingDlgFragment() {

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_subtitle_setting");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        SubtitleSettingDlgFragment subtitleSettingDlgFragment = SubtitleSettingDlgFragment.newInstance(XCSettingActivity.this);
        subtitleSettingDlgFragment.show(ft, "fragment_subtitle_setting");
    }

    private void showExternalDlgFragment() {

        // The stored value is an index into the list below: 0 default, 1 VLC, 2 MX. The lambda
        // saves the picked index back.
        int pos = preferenceHelper.getSharedPreferenceExternalPlayer();
        ArrayList<String> external_player_list = new ArrayList<>();
        external_player_list.add(wordModels.getString_default());
        external_player_list.add(wordModels.getVlc_player());
        external_player_list.add(wordModels.getMx_player());

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_external_player");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        ExternalPlayerDlgFragment externalPlayerDlgFragment = ExternalPlayerDlgFragment.newInstance(XCSettingActivity.this, external_player_list, wordModels.getExternal_player(), pos, player -> preferenceHelper.setSharedPreferenceExternalPlayer(player));
        externalPlayerDlgFragment.show(ft, "fragment_external_player");
    }

    private void showChangeTimeFormatDlgFragment() {

        // The index stored for the time format: 0 is 12-hour and 1 is 24-hour, following the list
        // order.
        int time_format = preferenceHelper.getSharedPreferenceTimeFormat();
        ArrayList<String> formatList = new ArrayList<>();
        formatList.add(wordModels.get_12_hour_format());
        formatList.add(wordModels.get_24_hour_format());

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        // This dialog uses the generic list dialog and toggles under the tag "fragment_live_sort".
        Fragment fragment = ft.findFragmentByTag("fragment_live_sort");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        LiveSortDlgFragment liveSortDlgFragment = LiveSortDlgFragment.newInstance(XCSettingActivity.this, formatList, time_format, pos -> preferenceHelper.setSharedPreferenceTimeFormat(pos));
        liveSortDlgFragment.show(ft, "fragment_live_sort");

    }

    /**
     * Reuses the external-player list dialog for the update period. Index 0 is every time, 1 every
     * day and 2 every two days, and the chosen index is saved.
     */
    private void showAutomationDlgFragment() {

        int pos = preferenceHelper.getSharedPreferenceUpdatePeriod();
        ArrayList<String> updateLists = new ArrayList<>();
        updateLists.add(wordModels.getAuto_update_everytime());
        updateLists.add(wordModels.getAuto_update_everyday());
        updateLists.add(wordModels.getAuto_update_2day());

        FragmentManager ft = getSupportFragmentManager();
        FragmentTransaction transaction = ft.beginTransaction();
        Fragment fragment = ft.findFragmentByTag("fragment_automation");
        if (fragment != null) {
            transaction.remove(fragment).addToBackStack(null).commit();
            return;
        }

        ExternalPlayerDlgFragment externalPlayerDlgFragment = ExternalPlayerDlgFragment.newInstance(XCSettingActivity.this, updateLists, wordModels.getAutomatic(), pos, position -> preferenceHelper.setSharedPreferenceUpdatePeriod(position));
        externalPlayerDlgFragment.show(ft, "fragment_automation");
    }

    /**
     * Only the back button is registered with this listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Mirrors KEYCODE_BACK in dispatchKeyEvent, so touch and remote leave the screen under
            // the same loading rule.
            if (progress_bar.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, "" + wordModels.getPlaylist_is_loading(), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("type", "setting");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
