/*
 * Searches live channels by name and lets the user toggle a channel's favourite flag. Every text
 * change reruns search(), which builds a new channels list and hands it to the adapter; an empty
 * box shows the favourites instead. focus_pos, set by the adapter's callback, tells the favourite
 * button which row to act on. The favourite result comes back through the static method at the
 * end, which stores the favourite names and redraws.
 */
package com.garritia.smart.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.BaseActivityEventHandler;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.stalker.activities.StalkerHomeActivity;
import com.garritia.smart.xc.adapter.RecyclerLiveChannelAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

// Channel search by name over the visible live categories; with no text it lists the favourites.
public class XCSearchActivity extends AppCompatActivity {
    public PreferenceHelper preferenceHelper;
    public boolean is_m3u;
    public EditText et_search;
    public ImageButton btn_fav;
    public LiveVerticalGridView recycler_channels;
    public RecyclerLiveChannelAdapter adapter;
    /**
     * Replaced, not cleared, by each search; the adapter receives the new list through
     * setChannels.
     */
    public List<EPGChannel> channels = new ArrayList<>();
    /**
     * A new search does not reset this, so it can point past the end of a shorter list.
     */
    public int focus_pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcsearch);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        // Any portal type other than "xc" counts as M3U here, Stalker included.
        is_m3u = !preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc");
        et_search = findViewById(R.id.et_search);
        btn_fav = findViewById(R.id.btn_fav);
        recycler_channels = findViewById(R.id.recycler_channels);
        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        adapter = new RecyclerLiveChannelAdapter(this, channels, -1, true, this::onChannelSelected);
        recycler_channels.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
        btn_fav.setOnClickListener(v -> {
            // The bound check covers a list that has shrunk since the row was focused.
            if (focus_pos < channels.size()) {
                EPGChannel channel = channels.get(focus_pos);
                // The flag is inverted: a favourite is removed, and any other channel is added.
                RealmController.with().addToFavLiveChannel(channel.getName(), !channel.isIs_favorite(), new BaseActivityEventHandler(this, channel, 0));
            }
        });
        search();
    }

    public void search() {
        String keyword = et_search.getText().toString();
        channels = new ArrayList<>();
        // Empty text queries the "fav_id" pseudo-category with no keyword; otherwise the matches
        // from each visible category are appended in category order.
        if (keyword.isEmpty()) channels.addAll(RealmController.with().getXCLiveChannelsByCategory(new CategoryModel("fav_id", ""), "", is_m3u, 0));
        else for (CategoryModel categoryModel : PurpleApp.live_categories_filter) {
            channels.addAll(RealmController.with().getXCLiveChannelsByCategory(categoryModel, keyword, is_m3u, 0));
        }
        adapter.setChannels(channels, -1);
    }

    // Focus marks the channel btn_fav acts on; a click opens the live screen on it.
    private Unit onChannelSelected(EPGChannel channel, Integer pos, Boolean fromRemote, Boolean isOpenPlayer) {
        focus_pos = pos;
        // Opens whichever live activity StalkerHomeActivity.getLiveActivity returns for the
        // portal, naming the channel to start on.
        if (fromRemote) startActivity(new Intent(this, StalkerHomeActivity.getLiveActivity(preferenceHelper)).putExtra("channel_name", channel.getName()));
        return null;
    }

    // Back to the home with type "live": the favourites may have changed.
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("type", "live"));
        super.onBackPressed();
    }

    // Favourite changed: stores the favourite names and redraws that row (relists the favourites).
    public static void $r8$lambda$CSEeXTr4vwfxPYjefCNtfMVmxzI(XCSearchActivity activity, EPGChannel channel) {
        activity.preferenceHelper.setSharedPreferenceLiveFavNames(RealmController.with().getFavLiveChannelNames());
        int pos = activity.channels.indexOf(channel);
        // While a search is shown, only the changed row is redrawn. With empty text the favourites
        // list itself has changed, so it is rebuilt; the same happens when the channel is not in
        // the list.
        if (activity.et_search.length() > 0 && pos >= 0) activity.adapter.notifyItemChanged(pos);
        else activity.search();
    }
}
