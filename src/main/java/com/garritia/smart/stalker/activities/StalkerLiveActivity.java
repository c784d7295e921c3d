/*
 * Shows the live TV screen for a Stalker portal: a list of visible live categories, the channels
 * of the chosen category, and an ExoPlayer that plays the picked channel inside the page. onCreate
 * creates the player before any channel can play, and onDestroy releases it and clears the field,
 * which the link callback checks before playing. When started with a "channel_name" extra, the
 * matching stored channel decides which category is shown first and begins playing at once.
 */
package com.garritia.smart.stalker.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garritia.smart.R;
import com.garritia.smart.parent.apps.BaseActivity;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.activities.XCMoviePlayerActivity;
import com.garritia.smart.xc.adapter.RecyclerLiveChannelAdapter;
import com.garritia.smart.xc.adapter.RecyclerVodCategoryAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class StalkerLiveActivity extends AppCompatActivity {

    LiveVerticalGridView category_list,channel_list;

    public StyledPlayerView playerView;
    TextView txt_name;
    public PreferenceHelper preferenceHelper;
    WordModels wordModels;
    Handler handler = new Handler();
    public ExoPlayer player;
    public RecyclerLiveChannelAdapter channelAdapter;
    /**
     * Request parts from BaseActivity.portalHeaders: index 0 is the API base for the cmd request,
     * and indexes 1 and 2 are passed along with it.
     */
    String[] portal;


    /**
     * Needs preferenceHelper already set, because the subtitle colours and size come from it;
     * Color.parseColor throws on a colour string it cannot parse.
     */
    private void initView() {
        ConstraintLayout fullContainer = findViewById(R.id.fullContainer);
        playerView = findViewById(R.id.player_view);
        // Fill mode stretches the video to the whole view without keeping its aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.parseColor(preferenceHelper.getSharedPreferenceSubtitleColor()), Color.parseColor(preferenceHelper.getSharedPreferenceSubtitleBgColor()), 0, 0, 0, null);
        playerView.getSubtitleView().setFixedTextSize(3, preferenceHelper.getSharedPreferenceSubtitleSize());
        playerView.getSubtitleView().setStyle(captionStyle);
        txt_name = findViewById(R.id.txt_name);
        category_list = findViewById(R.id.category_list);
        channel_list = findViewById(R.id.channel_list);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stalker_live);
        Utils.FullScreenCall(this);

        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        initView();
        // Must be read before playChannel, which uses all three parts.
        portal = BaseActivity.portalHeaders(preferenceHelper);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        List<CategoryModel> categories = PurpleApp.live_categories_filter;
        // Started from a favourite or a search: that channel's category, and the channel playing.
        String name = getIntent().getStringExtra("channel_name");
        // The first stored channel whose name equals the extra exactly; null when there is no
        // extra or no match.
        EPGChannel channel = name == null ? null : Realm.getDefaultInstance().where(EPGChannel.class).equalTo("name", name).findFirst();
        int category_pos = 0;
        // The last category whose id equals the channel's category id wins, and 0 stays when none
        // matches. For example, with categories A, B and C and a channel in C, category_pos
        // becomes 2.
        for (int i = 0; channel != null && i < categories.size(); i++) {
            if (categories.get(i).getId().equals(channel.category_id)) category_pos = i;
        }
        category_list.setAdapter(new RecyclerVodCategoryAdapter<>(this, categories, category_pos, false, false, true, (category, pos, isClick) -> {
            if (isClick) showCategory(category);
            return null;
        }));
        // Starts empty with no highlighted row; only callbacks flagged as coming from the remote
        // start playback.
        channelAdapter = new RecyclerLiveChannelAdapter(this, new ArrayList<>(), -1, false, (item, pos, fromRemote, isOpen) -> {
            if (fromRemote) playChannel(item);
            return null;
        });
        channel_list.setAdapter(channelAdapter);
        // The guard keeps an empty category list from being indexed.
        if (categories.size() > 0) showCategory(categories.get(category_pos));
        // Runs after the category is shown, so the playing channel's list is already on screen.
        if (channel != null) playChannel(channel);
        category_list.requestFocus();
    }

    /**
     * Replaces the adapter's channels with the stored Stalker channels of that category, with no
     * row highlighted.
     */
    public void showCategory(CategoryModel category) {
        channelAdapter.setChannels(RealmController.with().getStalkerChannelsByCategory(category.getId(), ""), -1);
    }

    // The portal makes the channel's link from its cmd; it plays in player_view.
    public void playChannel(EPGChannel channel) {
        txt_name.setText(channel.getName());
        XCMoviePlayerActivity.onLink(RetroClass.getAPIService(portal[0]).get_cmd_info(channel.cmd, BaseActivity.bearer(preferenceHelper.getSharedPreferenceStalkerToken()), portal[1], portal[2]), link -> {
            // The link can arrive after onDestroy has cleared the player, so the null check drops
            // it; playback starts at position 0.
            if (player != null) XCMoviePlayerActivity.play(player, link, 0);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and then set to null so that link callbacks still pending skip
        // playback.
        player.release();
        player = null;
    }

}
