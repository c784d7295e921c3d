/*
 * Plays one title in an ExoPlayer and records where it stopped. onCreate builds the player and
 * view, then start() picks the source: the "url" extra as given, a movie's cmd directly, or, for a
 * Stalker portal, the link that getStalkerLink fetches through onLink. The saved resume list gives
 * the start position, and onPause writes the position back along with the recently watched lists.
 * The static helpers take the player as an argument, and XCSeriesPlayActivity also calls them
 * after overriding start().
 */
package com.garritia.smart.xc.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garritia.smart.R;
import com.garritia.smart.parent.apps.BaseActivity;
import com.garritia.smart.parent.apps.BaseActivityItemHandler;
import com.garritia.smart.parent.dialogfragment.SubtitleTrackDlgFragment;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.stalker.model.CmdResponse;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.xc.model.ResumeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Plays a movie (extra "movie"; for Stalker its cmd becomes a link) or an archive URL ("url", "name").
public class XCMoviePlayerActivity extends AppCompatActivity {
    public StyledPlayerView playerView;
    /**
     * Set to null in onDestroy; the asynchronous Stalker callback checks for this before it plays.
     */
    public ExoPlayer player;
    public TextView txt_name;
    public ImageButton btn_subtitle;
    public PreferenceHelper preferenceHelper;
    /**
     * Null when the screen was opened with a plain "url" extra, and in that case onPause saves no
     * history.
     */
    public Movie movie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcplayer);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        playerView = findViewById(R.id.player_view);
        txt_name = findViewById(R.id.txt_name);
        btn_subtitle = findViewById(R.id.btn_subtitle);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        styleSubtitles(playerView, preferenceHelper);
        start();
    }

    // Subtitles drawn in the colours and size from the settings, as on the Stalker live screen.
    static void styleSubtitles(StyledPlayerView playerView, PreferenceHelper preferenceHelper) {
        // Embedded styles are ignored so that the stream's own styling cannot override the chosen
        // colours and size.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        playerView.getSubtitleView().setFixedTextSize(3, preferenceHelper.getSharedPreferenceSubtitleSize());
        // Color.parseColor throws on a string it cannot read, so the stored colours must parse or
        // onCreate fails; window colour, edge type and edge colour are passed as 0, with no
        // typeface.
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.parseColor(preferenceHelper.getSharedPreferenceSubtitleColor()),
                Color.parseColor(preferenceHelper.getSharedPreferenceSubtitleBgColor()), 0, 0, 0, null));
    }

    void start() {
        // The episode list in the shared layout serves series only; XCSeriesPlayActivity overrides
        // start() and so keeps the list visible.
        findViewById(R.id.recycler_episode).setVisibility(View.GONE);
        btn_subtitle.setOnClickListener(v -> showSubtitleTracks(this, player, 1));
        movie = (Movie) getIntent().getSerializableExtra("movie");
        if (movie == null) {
            txt_name.setText(getIntent().getStringExtra("name"));
            play(player, getIntent().getStringExtra("url"), 0);
            return;
        }
        txt_name.setText(movie.getName());
        long pro = 0;
        // pro is a position in milliseconds. saveHistory keeps one entry per id, so at most one
        // model matches, and with no match the movie starts at 0.
        for (ResumeModel model : preferenceHelper.getSharedPreferenceResumeModel()) {
            if (movie.getId().equals(model.getId())) pro = model.getPro();
        }
        // Any other portal type treats cmd as an address that can be played directly.
        if (preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("stalker"))
            getStalkerLink(pro);
        else
            play(player, movie.getCmd(), pro);
    }

    // Asks for the link with the handshake token and the MAC cookie the loader sends.
    private void getStalkerLink(long pro) {
        String[] portal = BaseActivity.portalHeaders(preferenceHelper);
        // The link arrives later, on the main thread; by then the activity may be destroyed and
        // player null, hence the check.
        onLink(RetroClass.getAPIService(portal[0]).get_movie_cmd(movie.getCmd(), BaseActivity.bearer(preferenceHelper.getSharedPreferenceStalkerToken()), portal[1], portal[2]), link -> {
            if (player != null) play(player, link, pro);
        });
    }

    // Hands on the address that a portal's create_link answers ("ffmpeg " cut off); nothing when it gives none.
    public static void onLink(Call<CmdResponse> call, Consumer<String> then) {
        call.enqueue(new Callback<CmdResponse>() {
            @Override
            public void onResponse(Call<CmdResponse> call, Response<CmdResponse> response) {
                // With no body or no cmd model the consumer is never called and nothing plays.
                // Every "ffmpeg " occurrence is removed, so "ffmpeg " followed by an address
                // becomes just the address.
                if (response.body() != null && response.body().getCmdModel() != null) {
                    then.accept(response.body().getCmdModel().getCmd().replace("ffmpeg ", ""));
                }
            }

            // A failed request is dropped, and no playback starts.
            @Override
            public void onFailure(Call<CmdResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback that onPause stopped; on first launch play() has already asked for it.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing first fixes the position that saveHistory then reads.
        player.pause();
        // Only a movie has an id to save under; plain url playback keeps no history.
        if (movie != null) saveHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        // Nulled so that a Stalker link arriving after destruction is not played.
        player = null;
    }

    // Each list holds a movie once, the latest first; time = duration in seconds.
    private void saveHistory() {
        // getDuration returns C.TIME_UNSET, a negative value, while the length is unknown, and
        // Math.max then stores 0.
        long duration = player.getDuration();
        ResumeModel resumeModel = new ResumeModel();
        resumeModel.setId(movie.getId());
        resumeModel.setName(movie.getName());
        resumeModel.setPro(player.getCurrentPosition());
        resumeModel.setDuration(Math.max(duration, 0));
        List<ResumeModel> resumeModels = preferenceHelper.getSharedPreferenceResumeModel();
        // Removing the old entry and inserting at 0 moves the movie to the front: watching A, then
        // B, then A again gives A, B.
        resumeModels.removeIf(model -> movie.getId().equals(model.getId()));
        resumeModels.add(0, resumeModel);
        preferenceHelper.setSharedPreferenceResumeModel(resumeModels);

        // Converts milliseconds to seconds: 5,400,000 ms becomes "5400". With an unknown duration,
        // time keeps its earlier value.
        if (duration > 0) movie.time = String.valueOf(duration / 1000);
        List<Movie> movies = preferenceHelper.getSharedPreferenceLastMovies();
        movies.removeIf(model -> movie.getId().equals(model.getId()));
        movies.add(0, movie);
        preferenceHelper.setSharedPreferenceLastMovies(movies);
        preferenceHelper.setSharedPreferenceLastWatchMovie(movie);
    }

    // Selects the chosen subtitle track; used by BaseActivityItemHandler
    public static void $r8$lambda$mWZ7ArG1kVDelYiECg5nYT74REA(XCMoviePlayerActivity activity, List list, List trackGroupInfos, int position) {
        // position is the row chosen in the dialog and indexes the groups list that
        // showSubtitleTracks built.
        selectTextTrack(activity.player, trackGroupInfos, position);
    }

    public static void play(ExoPlayer player, String url, long pro) {
        // The start position is in milliseconds and takes effect on prepare; 0 starts from the
        // beginning.
        player.setMediaItem(MediaItem.fromUri(url), pro);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    // The text tracks; the choice comes back through BaseActivityItemHandler with the given id.
    static void showSubtitleTracks(AppCompatActivity activity, ExoPlayer player, int classId) {
        List<String> names = new ArrayList<>();
        List<Tracks.Group> groups = new ArrayList<>();
        int selected = 0;
        // Only text groups are kept, so names and groups stay parallel and dialog row n maps to
        // groups.get(n).
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_TEXT) continue;
            // selected counts only among text groups, not all groups; when none is selected the
            // dialog highlights row 0.
            if (group.isSelected()) selected = groups.size();
            Format format = group.getTrackFormat(0);
            // Numbers count from 1, so a third text group with no label and no language is named
            // "3".
            names.add(trackName(format, groups.size() + 1));
            groups.add(group);
        }
        // With no text tracks, no dialog is shown.
        if (groups.isEmpty()) return;
        SubtitleTrackDlgFragment.newInstance(activity, names, selected, new BaseActivityItemHandler(activity, names, groups, classId))
                .show(activity.getSupportFragmentManager(), "fragment_subtitle_track");
    }

    // A track's label, else its language, else its number.
    static String trackName(Format format, int number) {
        // For example, a null label with language "en" gives "en".
        return format.label != null ? format.label : format.language != null ? format.language : String.valueOf(number);
    }

    static void selectTextTrack(ExoPlayer player, List trackGroupInfos, int position) {
        Tracks.Group group = (Tracks.Group) trackGroupInfos.get(position);
        // Text is re-enabled in case it was turned off, and the override replaces any earlier text
        // override with track 0 of the chosen group.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), 0))
                .build());
    }
}
