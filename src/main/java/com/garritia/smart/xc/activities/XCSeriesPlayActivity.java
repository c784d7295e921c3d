/*
 * Reuses the movie player screen to play the episodes of one season, with a clickable episode
 * list. Its start() replaces the parent's, so movie stays null and the parent's onPause only
 * pauses the player; this class adds its own resume saving. playEpisode builds the address of the
 * episode at episode_pos and resumes from a stored position. A clicked row saves the current point
 * before switching.
 */
package com.garritia.smart.xc.activities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.xc.adapter.RecyclerEpisodeAdapter;
import com.garritia.smart.xc.model.EpisodeModel;
import com.garritia.smart.xc.model.ResumeSeriesModel;

import java.util.List;

import kotlin.Unit;

// Plays the episodes of one season (extras "name" of the series, "episodes", "position").
public class XCSeriesPlayActivity extends XCMoviePlayerActivity {
    public RecyclerView recycler_episode;
    public RecyclerEpisodeAdapter episodeAdapter;
    public List<EpisodeModel> episodeModels;
    public String series_name;
    public int episode_pos;

    @Override
    void start() {
        btn_subtitle.setOnClickListener(v -> showSubtitleTracks(this, player, 0));
        recycler_episode = findViewById(R.id.recycler_episode);
        series_name = getIntent().getStringExtra("name");
        episodeModels = (List<EpisodeModel>) getIntent().getSerializableExtra("episodes");
        episode_pos = getIntent().getIntExtra("position", 0);
        episodeAdapter = new RecyclerEpisodeAdapter(this, episodeModels, episode_pos, new XCLiveActivityCategoryFunction(this, 5));
        recycler_episode.setLayoutManager(new LinearLayoutManager(this));
        recycler_episode.setAdapter(episodeAdapter);

        // Moves the series to the front of the recent names, held once each: it is removed, then
        // inserted at 0.
        List<String> names = preferenceHelper.getSharedPreferenceRecentSeriesNames();
        names.remove(series_name);
        names.add(0, series_name);
        preferenceHelper.setSharedPreferenceRecentSeriesNames(names);
        playEpisode();
    }

    private void playEpisode() {
        EpisodeModel episode = episodeModels.get(episode_pos);
        txt_name.setText(episode.getTitle());
        // For Xtream the address is built from the login; episode id "12" with extension "mkv"
        // ends in /series/<user>/<pass>/12.mkv. Other portal types use the stored url.
        String url = preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc") ? preferenceHelper.getSharedPreferenceServerUrl() + "/series/"
                + preferenceHelper.getSharedPreferenceUsername() + "/" + preferenceHelper.getSharedPreferencePassword() + "/" + episode.getId() + "."
                + episode.getContainer_extension() : episode.getUrl();
        long pro = 0;
        for (ResumeSeriesModel model : preferenceHelper.getSharedPreferenceResumeSeriesModel()) {
            // Requires both the series name and the episode id to match; with no match the episode
            // starts at 0.
            if (series_name.equals(model.getName()) && episode.getId().equals(model.getEpisode_id())) pro = model.getPro();
        }
        play(player, url, pro);
    }

    private void saveResume() {
        ResumeSeriesModel resumeModel = new ResumeSeriesModel();
        resumeModel.setName(series_name);
        resumeModel.setEpisode_id(episodeModels.get(episode_pos).getId());
        resumeModel.setPro(player.getCurrentPosition());
        resumeModel.setDuration(Math.max(player.getDuration(), 0));
        List<ResumeSeriesModel> resumeModels = preferenceHelper.getSharedPreferenceResumeSeriesModel();
        // Keeps one entry per series: saving episode 3 drops episode 2's entry, so only the latest
        // episode of a series resumes where it stopped.
        resumeModels.removeIf(model -> series_name.equals(model.getName()));
        resumeModels.add(0, resumeModel);
        preferenceHelper.setSharedPreferenceResumeSeriesModel(resumeModels);
    }

    @Override
    protected void onPause() {
        // The parent pauses the player first, so the saved position is where playback stopped.
        super.onPause();
        saveResume();
    }

    // Plays a clicked episode after storing the current one's resume point; used by XCLiveActivityCategoryFunction
    public static Unit $r8$lambda$zv7fLlUhlEJLf7Uy__HbVAEMl3E(XCSeriesPlayActivity activity, EpisodeModel episodeModel, Integer pos, Boolean isClick) {
        // Clicking the episode already playing does nothing; otherwise the current point is saved
        // before episode_pos changes.
        if (isClick && pos != activity.episode_pos) {
            activity.saveResume();
            activity.episode_pos = pos;
            activity.playEpisode();
        }
        return null;
    }

    // Selects the chosen subtitle track; used by BaseActivityItemHandler
    public static void $r8$lambda$hoWWxxnAwk8XZT6VYzOtZqdKHTs(XCSeriesPlayActivity activity, List list, List trackGroupInfos, int position) {
        selectTextTrack(activity.player, trackGroupInfos, position);
    }
}
