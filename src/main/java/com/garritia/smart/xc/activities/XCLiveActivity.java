/*
 * Runs the live TV screen: a category list, a channel list, a short EPG list and an ExoPlayer
 * preview that can go full screen or pass its stream to an external app. Categories come from the
 * shared filtered live list plus a favourites entry at the end. Choosing a category reloads its
 * channels from RealmController, and a channel click builds the stream address and plays it.
 * Focusing a channel schedules a short-EPG request half a second later through the main-thread
 * handler, and the reply is kept only if it still matches epg_channel. current_channel, channels
 * and category_pos are the shared state that the callbacks and dialogs read.
 */
package com.garritia.smart.xc.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garritia.smart.R;
import com.garritia.smart.parent.adapter.EpgRecyclerAdapter;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.dialogfragment.AudioTrackDlgFragment;
import com.garritia.smart.parent.dialogfragment.FullEpgDlgFragment;
import com.garritia.smart.parent.dialogfragment.SubtitleTrackDlgFragment;
import com.garritia.smart.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.adapter.RecyclerLiveChannelAdapter;
import com.garritia.smart.xc.adapter.RecyclerVodCategoryAdapter;
import com.garritia.smart.xc.model.CatchUpEpg;
import com.garritia.smart.xc.model.CatchUpEpgResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Live TV for xc and m3u: extra "channel_name" opens on that channel.
public class XCLiveActivity extends AppCompatActivity implements View.OnClickListener {
    public PreferenceHelper preferenceHelper;
    public WordModels wordModels;
    /**
     * is_m3u picks the stream address form and turns off EPG requests; is_full is true while the
     * side panels are hidden, and the back key clears it before leaving.
     */
    public boolean is_m3u, is_full;
    public LiveVerticalGridView recycler_category, recycler_channels;
    public RecyclerView recycler_epg;
    public StyledPlayerView playerView;
    public LinearLayout ly_channels, ly_buttons, ly_info;
    public TextView txt_category, txt_name, txt_now;
    public ImageButton btn_fav, btn_epg, btn_search, btn_audio, btn_subtitle;
    public List<CategoryModel> categoryModels;
    public List<EPGChannel> channels;
    public RecyclerVodCategoryAdapter categoryAdapter;
    public RecyclerLiveChannelAdapter channelAdapter;
    public EpgRecyclerAdapter epgAdapter;
    /**
     * Index into categoryModels of the category whose channels are loaded in channels; it starts
     * at 0, and onCreate may move it to the category that holds the requested channel.
     */
    public int category_pos = 0;
    /**
     * current_channel is the one playing, focus_channel the one last focused whose EPG is pending,
     * and epg_channel the one whose short EPG was last requested; EPG replies are matched against
     * epg_channel.
     */
    public EPGChannel current_channel, focus_channel, epg_channel;
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public String stream_url;
    /**
     * Runs the delayed hide and EPG tasks on the UI thread; onDestroy drops everything still
     * queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by showInfo with a 5-second delay; this same instance is removed first, so only one
     * is ever pending.
     */
    public XCLiveActivityRunnable hideInfoRunnable = new XCLiveActivityRunnable(this, 0);
    /**
     * Posted 500 ms after a channel gains focus; this same instance is removed first, so only the
     * last focus in a quick run reaches getShortEpg.
     */
    public XCLiveActivityRunnable epgRunnable = new XCLiveActivityRunnable(this, 1);
    /**
     * Registered in a field initializer, before the activity starts, as the activity result API
     * requires; the external player is launched through it so that its return can resume the
     * preview.
     */
    public ActivityResultLauncher<Intent> externalLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new XCLiveActivityCallbacks(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xclive);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        // Any portal type other than "xc" (ignoring case) is handled as m3u: channels carry their
        // own URL and no EPG is fetched.
        is_m3u = !preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc");
        recycler_category = findViewById(R.id.recycler_category);
        recycler_channels = findViewById(R.id.recycler_channels);
        recycler_epg = findViewById(R.id.recycler_epg);
        playerView = findViewById(R.id.player_view);
        ly_channels = findViewById(R.id.ly_channels);
        ly_buttons = findViewById(R.id.ly_buttons);
        ly_info = findViewById(R.id.ly_info);
        txt_category = findViewById(R.id.txt_category);
        txt_name = findViewById(R.id.txt_name);
        txt_now = findViewById(R.id.txt_now);
        btn_fav = findViewById(R.id.btn_fav);
        btn_epg = findViewById(R.id.btn_epg);
        btn_search = findViewById(R.id.btn_search);
        btn_audio = findViewById(R.id.btn_audio);
        btn_subtitle = findViewById(R.id.btn_subtitle);
        // One listener serves all five buttons; onClick tells them apart by identity.
        for (View v : new View[]{btn_fav, btn_epg, btn_search, btn_audio, btn_subtitle}) v.setOnClickListener(this);
        // The built-in controls are off; the lists, buttons and the timed info bar drive playback
        // instead.
        playerView.setUseController(false);
        XCMoviePlayerActivity.styleSubtitles(playerView, preferenceHelper);
        // Slot 0 starts on the list itself, so the first selection marks the current row and the mark follows.
        recycler_category.setOnChildViewHolderSelectedListener(new XCLiveActivityChildSelectedListenerFirst(new View[]{recycler_category}));
        recycler_channels.setOnChildViewHolderSelectedListener(new XCLiveActivityChildSelectedListenerSecond(new View[]{recycler_channels}));
        epgAdapter = new EpgRecyclerAdapter(this, new ArrayList<>());
        recycler_epg.setLayoutManager(new LinearLayoutManager(this));
        recycler_epg.setAdapter(epgAdapter);
        // The selector is kept in a field so the track dialogs can later read the mapped tracks
        // and set overrides on it.
        trackSelector = new DefaultTrackSelector(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);

        // This call must come first: it fills PurpleApp.live_categories_filter from the
        // hidden-category setting. The next line copies that list, so adding the favourites entry
        // leaves the shared list unchanged.
        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        categoryModels = new ArrayList<>(PurpleApp.live_categories_filter);
        // The favourites are the last category.
        categoryModels.add(new CategoryModel("fav_id", wordModels.getFavorite()));

        // Finds the first category whose channel list holds a channel with exactly this name, and
        // the loop stops at the first hit. Without the extra or without a match, category_pos
        // stays 0 and nothing plays.
        String channel_name = getIntent().getStringExtra("channel_name");
        int channel_pos = -1;
        for (int i = 0; channel_name != null && i < categoryModels.size() && channel_pos < 0; i++) {
            channel_pos = indexOfName(RealmController.with().getXCLiveChannelsByCategory(categoryModels.get(i), "", is_m3u, 0), channel_name);
            if (channel_pos >= 0) category_pos = i;
        }
        // The channel adapter starts empty with no marked row (-1); showCategory fills it.
        categoryAdapter = new RecyclerVodCategoryAdapter(this, categoryModels, category_pos, false, is_m3u, true, new XCLiveActivityCategoryFunction(this, 0));
        recycler_category.setAdapter(categoryAdapter);
        recycler_category.setSelectedPosition(category_pos);
        channelAdapter = new RecyclerLiveChannelAdapter(this, new ArrayList<>(), -1, true, new XCLiveActivityChannelFunction(this, 0));
        recycler_channels.setAdapter(channelAdapter);
        // showCategory runs the same query as the search loop, so channel_pos indexes the reloaded
        // channels list.
        showCategory(category_pos);
        if (channel_pos >= 0) playChannel(channels.get(channel_pos), channel_pos);
        // Focus starts on the channel list, so the remote moves through channels first.
        recycler_channels.requestFocus();
    }

    /**
     * Returns the index of the first channel whose name equals name exactly (case-sensitive), or
     * -1 if there is none; with duplicate names the first one wins. Lists are reloaded often, so
     * channels are matched by name.
     */
    public static int indexOfName(List<EPGChannel> list, String name) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getName().equals(name)) return i;
        return -1;
    }

    /**
     * Reloads the channels for pos and shows the header as name plus count, e.g. "Sports(12)". It
     * marks the playing channel's row when that channel is in this category (otherwise -1), then
     * moves the selection to row 0.
     */
    public void showCategory(int pos) {
        category_pos = pos;
        CategoryModel categoryModel = categoryModels.get(pos);
        channels = RealmController.with().getXCLiveChannelsByCategory(categoryModel, "", is_m3u, 0);
        txt_category.setText(categoryModel.getName() + "(" + channels.size() + ")");
        channelAdapter.setChannels(channels, current_channel == null ? -1 : indexOfName(channels, current_channel.getName()));
        recycler_channels.setSelectedPosition(0);
    }

    /**
     * Marks row pos, starts the stream and clears the programme text. txt_now stays empty until a
     * short-EPG reply for this channel arrives, and it always stays empty for m3u.
     */
    public void playChannel(EPGChannel channel, int pos) {
        current_channel = channel;
        channelAdapter.setSelectedPosition(pos);
        // m3u channels play their own URL. xc channels use the server URL, then "/live/",
        // username, password and stream id, ending in ".ts".
        playUrl(is_m3u ? channel.getUrl() : preferenceHelper.getSharedPreferenceServerUrl() + "/live/" + preferenceHelper.getSharedPreferenceUsername() + "/" + preferenceHelper.getSharedPreferencePassword() + "/" + channel.getStream_id() + ".ts");
        txt_name.setText(channel.getName());
        txt_now.setText("");
        getShortEpg(channel);
    }

    public void playUrl(String url) {
        // stream_url is kept so that openPlayer can hand the same address to an external app.
        stream_url = url;
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        // Each new stream shows the info bar and restarts its 5-second hide timer.
        showInfo();
    }

    // Archive address: length in minutes, start in the server's time as sent.
    public static String getArchiveUrl(PreferenceHelper preferenceHelper, String stream_id, CatchUpEpg epg) {
        // The length is (stop - start) seconds divided by 60 with integer division, so 5400 s
        // gives 90. The start text is rewritten from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd:HH-mm",
        // so a time part of 20:30:00 becomes 20-30.
        return preferenceHelper.getSharedPreferenceServerUrl() + "/timeshift/" + preferenceHelper.getSharedPreferenceUsername() + "/" + preferenceHelper.getSharedPreferencePassword() + "/"
                + (epg.getStop_timestamp() - epg.getStart_timestamp()) / 60 + "/" + Utils.formateDateFromstring("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd:HH-mm", epg.getStart()) + "/" + stream_id + ".ts";
    }

    public void showInfo() {
        ly_info.setVisibility(View.VISIBLE);
        // Removing the task first makes repeated calls push the hide back instead of queuing
        // several hides.
        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, 5000);
    }

    public void getShortEpg(EPGChannel channel) {
        epg_channel = channel;
        // The list is cleared at once so the previous channel's programmes never show while the
        // new request is pending; it stays empty for m3u, for a null channel and after a failed
        // request.
        epgAdapter.setEpgList(new ArrayList<>());
        if (is_m3u || channel == null) return;
        // The request is enqueued asynchronously; the callback compares the captured channel with
        // epg_channel, which a later call may have replaced.
        RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_short_epg(preferenceHelper.getSharedPreferenceUsername(), preferenceHelper.getSharedPreferencePassword(), channel.getStream_id()).enqueue(new Callback<CatchUpEpgResponse>() {
            @Override
            public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
                // A reply for a channel that is no longer shown is dropped.
                if (channel != epg_channel || response.body() == null || response.body().getEpg_listings() == null) return;
                List<CatchUpEpg> listings = response.body().getEpg_listings();
                epgAdapter.setEpgList(listings);
                // txt_now belongs to the playing channel, so EPG loaded for a channel that is only
                // focused fills the list alone. The first listing is taken as the current
                // programme.
                if (channel == current_channel && listings.size() > 0) {
                    txt_now.setText(Utils.decode64String(listings.get(0).getTitle()));
                }
            }

            @Override
            public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {}
        });
    }

    public void setFullScreen(boolean full) {
        is_full = full;
        // Full screen hides the channel panel, the buttons and the EPG list and briefly shows the
        // info bar; leaving full screen returns focus to the channel list.
        for (View v : new View[]{ly_channels, ly_buttons, recycler_epg}) v.setVisibility(full ? View.GONE : View.VISIBLE);
        if (full) showInfo();
        else recycler_channels.requestFocus();
    }

    // Settings' external player (1 VLC, 2 MX) gets the stream; with none the player goes full screen.
    public void openPlayer() {
        // 0 means the built-in player. 1 selects the first package name below, and any other
        // nonzero value selects the second.
        int external = preferenceHelper.getSharedPreferenceExternalPlayer();
        if (external == 0) {
            setFullScreen(true);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(stream_url), "video/*");
        intent.setPackage(external == 1 ? "org.videolan.vlc" : "com.mxtech.videoplayer.ad");
        // The preview is paused while the other app plays. It resumes in the catch below if no app
        // handles the intent, or in the result callback when the app returns.
        player.setPlayWhenReady(false);
        try {
            externalLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            player.setPlayWhenReady(true);
            Toast.makeText(this, "No external player", Toast.LENGTH_SHORT).show();
        }
    }

    public void toggleFavorite() {
        // Nothing happens before a channel has played. The new favourite state is the opposite of
        // the channel's current flag.
        if (current_channel == null) return;
        // In the favourites category the list itself changes, so it is reloaded.
        RealmController.with().addToFavLiveChannel(current_channel.getName(), !current_channel.isIs_favorite(),
                categoryModels.get(category_pos).getId().equals("fav_id") ? new XCLiveActivityCallbacks(this) : new XCLiveActivityItemChangeListener(this, indexOfName(channels, current_channel.getName()), 0));
    }

    // Lists the tracks of the first renderer of that type and opens its dialog.
    public void showTrackDialog(int trackType) {
        // The mapped info is null until the player has prepared a stream; in that case the loop is
        // skipped and the toast at the end is shown.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        for (int r = 0; info != null && r < info.getRendererCount(); r++) {
            if (info.getRendererType(r) != trackType) continue;
            TrackGroupArray groups = info.getTrackGroups(r);
            List<String> names = new ArrayList<>();
            // Subtitle lists start with an "off" row, which the subtitle callback treats as row 0.
            if (trackType == C.TRACK_TYPE_TEXT) names.add(getString(R.string.off));
            for (int g = 0; g < groups.length; g++) for (int t = 0; t < groups.get(g).length; t++) {
                Format format = groups.get(g).getFormat(t);
                // Tracks of all groups are listed in one flat run. The second argument is one more
                // than the list size at that point, so audio tracks get 1, 2, 3.
                names.add(XCMoviePlayerActivity.trackName(format, names.size() + 1));
            }
            boolean audio = trackType == C.TRACK_TYPE_AUDIO;
            // The last argument picks audio (0) or subtitle (1) handling; the listener keeps
            // groups and r so that a choice maps back to this renderer.
            XCLiveActivityMultiListener listener = new XCLiveActivityMultiListener(this, names, groups, r, audio ? 0 : 1);
            (audio ? AudioTrackDlgFragment.newInstance(this, names, 0, (AudioTrackDlgFragment.ItemPositionListener) listener) : SubtitleTrackDlgFragment.newInstance(this, names, 0, listener)).show(getSupportFragmentManager(), audio ? "fragment_audio_track" : "fragment_subtitle_track");
            // Only the first renderer of the requested type is offered.
            return;
        }
        Toast.makeText(this, "No track", Toast.LENGTH_SHORT).show();
    }

    // Turns the renderer on with track `position` of its groups counted in a row.
    public void selectTrack(TrackGroupArray groups, int rendererIndex, int position) {
        // Walks the groups, subtracting each group's length until position falls inside one. With
        // group lengths 2 and 3, position 3 passes the first group (3-2=1) and selects track 1 of
        // group 1. A position past all tracks changes nothing.
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            if (position < group.length) {
                // The renderer is re-enabled in case the subtitle "off" row disabled it, and the
                // override then forces this group and track.
                trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, false)
                        .setSelectionOverride(rendererIndex, groups, new DefaultTrackSelector.SelectionOverride(g, position)));
                return;
            }
            position -= group.length;
        }
    }

    @Override
    public void onClick(View v) {
        // The last else branch is the search button, the only other view registered with this
        // listener.
        if (v == btn_fav) toggleFavorite();
        else if (v == btn_audio) showTrackDialog(C.TRACK_TYPE_AUDIO);
        else if (v == btn_subtitle) showTrackDialog(C.TRACK_TYPE_TEXT);
        else if (v == btn_epg) {
            // m3u channels have no EPG on this screen.
            if (is_m3u || current_channel == null) {
                Toast.makeText(this, "No EPG", Toast.LENGTH_SHORT).show();
                return;
            }
            FullEpgDlgFragment fragment = FullEpgDlgFragment.newInstance(this, current_channel.getStream_id(), current_channel.getName());
            // The listener plays the chosen programme's archive for current_channel.
            fragment.setSelectEpgListener(new XCLiveActivityCallbacks(this));
            fragment.show(getSupportFragmentManager(), "fragment_full_epg");
        } else {
            // The search covers the category on screen, and its choice comes back through the
            // search callback.
            XCLiveSearchDlgFragment fragment = XCLiveSearchDlgFragment.newInstance(this, categoryModels.get(category_pos), is_m3u);
            fragment.setSelectCurrentChannelListener(new XCLiveActivityCallbacks(this));
            fragment.show(getSupportFragmentManager(), "fragment_search");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a second press finishes, returning "type" = "live"
        // to the caller.
        if (is_full) setFullScreen(false);
        else {
            setResult(RESULT_OK, new Intent().putExtra("type", "live"));
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Queued hide and EPG tasks are dropped before the player is released, so none of them
        // touches the views or the player afterwards.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    // Category callback: a click shows that category's channels; focus changes nothing.
    public static Unit $r8$lambda$80UZW3DQssGApjqlPV_e9GnEBdA(XCLiveActivity activity, CategoryModel categoryModel, Integer pos, Boolean isClick) {
        if (isClick) activity.showCategory(pos);
        return null;
    }

    // Channel callback: focus loads its short EPG after a pause, a click plays it, a click on the playing one opens the player.
    public static Unit $r8$lambda$rn9izSiEs8M_jcA1cJ_JJ7FBjwg(XCLiveActivity activity, EPGChannel channel, Integer pos, Boolean fromRemote, Boolean isOpenPlayer) {
        // Focus changes are debounced: focusing three rows within 500 ms sends one request, for
        // the third row.
        if (!fromRemote) {
            activity.focus_channel = channel;
            activity.handler.removeCallbacks(activity.epgRunnable);
            activity.handler.postDelayed(activity.epgRunnable, 500);
        } else if (isOpenPlayer) {
            activity.openPlayer();
        } else {
            activity.playChannel(channel, pos);
        }
        return null;
    }

    // Full EPG choice: plays the archive of the chosen programme of the playing channel.
    public static void $r8$lambda$3hUpHEPFP6YJF5JvXdRrsUzXoSg(XCLiveActivity activity, List list, int pos) {
        CatchUpEpg epg = (CatchUpEpg) list.get(pos);
        // This is reachable only from the EPG button, which requires current_channel, so the
        // stream id comes from the playing channel.
        activity.playUrl(getArchiveUrl(activity.preferenceHelper, activity.current_channel.getStream_id(), epg));
        activity.txt_now.setText(Utils.decode64String(epg.getTitle()));
    }

    // The external player closed: the preview plays again.
    public static void $r8$lambda$fJuY77r_rsrSCoRn0he_A8atL8o(XCLiveActivity activity, ActivityResult result) {
        activity.player.setPlayWhenReady(true);
    }

    // Favourite changed in the favourites category: reloads it and stores the favourite names.
    public static void $r8$lambda$trS679Vwxy_tYhxgOs08_arAMks(XCLiveActivity activity) {
        activity.showCategory(activity.category_pos);
        activity.preferenceHelper.setSharedPreferenceLiveFavNames(RealmController.with().getFavLiveChannelNames());
    }

    // Search dialog choice: selects and plays that channel of the current category.
    public static void $r8$lambda$0xHai2bXtclvSZiUAnl9FqQHx1s(XCLiveActivity activity, EPGChannel channel) {
        // When the channel is not in the loaded list, pos is -1: the selection goes to row 0, and
        // -1 is passed on as the marked row.
        int pos = indexOfName(activity.channels, channel.getName());
        activity.recycler_channels.setSelectedPosition(Math.max(pos, 0));
        activity.playChannel(channel, pos);
    }

    // Favourite changed at row pos: redraws that row and stores the favourite names.
    public static void $r8$lambda$QTwDdXDh_PLz54pkJQnwoaRwIP8(XCLiveActivity activity, int pos) {
        activity.channelAdapter.notifyItemChanged(pos);
        activity.preferenceHelper.setSharedPreferenceLiveFavNames(RealmController.with().getFavLiveChannelNames());
    }

    // Audio track dialog choice: plays that audio track.
    public static void $r8$lambda$Mk16ZVZdohId7m_l7iNO8_E5kgQ(XCLiveActivity activity, List list, TrackGroupArray trackGroupArray, int rendererIndex, int position) {
        activity.selectTrack(trackGroupArray, rendererIndex, position);
    }

    // Subtitle track dialog choice: row 0 turns subtitles off, another row shows that track.
    public static void $r8$lambda$5UZlWj5ocZeEgKPi8avI1SvI588(XCLiveActivity activity, List list, TrackGroupArray trackGroupArray, int rendererIndex, int position) {
        // Other rows are shifted down by one to skip the "off" entry, so row 1 selects flat track
        // 0.
        if (position == 0) activity.trackSelector.setParameters(activity.trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, true));
        else activity.selectTrack(trackGroupArray, rendererIndex, position - 1);
    }

    // Delayed: hides the info bar.
    public static void $r8$lambda$LyBth6xAvWa267Ip7f6cfp_zU9I(XCLiveActivity activity) {
        activity.ly_info.setVisibility(View.GONE);
    }

    // Delayed: loads the short EPG of the focused channel.
    public static void $r8$lambda$mw4KBl_0QZIPwR2_1iAt6jWeJdg(XCLiveActivity activity) {
        activity.getShortEpg(activity.focus_channel);
    }
}
