/*
 * Shows one series and starts playback of an episode. onCreate wires three adapters, then fills
 * them from the Xtream server's series info (portal type "xc") or from the locally stored M3U
 * entry. Both paths end in setSeasons, which keeps the season-to-episodes map and selects the
 * first season. A season click swaps episodeAdapter's list, and an episode click opens
 * XCSeriesPlayActivity with that season's episodes and the clicked position. Cast loads from TMDB
 * only when the server supplies a tmdb id.
 */
package com.garritia.smart.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garritia.smart.R;
import com.garritia.smart.parent.adapter.CastRecyclerAdapter;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CastResponse;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.xc.adapter.RecyclerEpisodeAdapter;
import com.garritia.smart.xc.adapter.RecyclerVodCategoryAdapter;
import com.garritia.smart.xc.model.EpisodeModel;
import com.garritia.smart.xc.model.InfoSerie;
import com.garritia.smart.xc.model.SeriesModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// One series (extras name, series_id, category_name): details, seasons, episodes and cast.
public class XCSeriesInfoActivity extends AppCompatActivity {
    public TextView txt_name, txt_category, txt_plot, txt_info;
    public ImageView image_cover;
    public RecyclerView recycler_season, recycler_episode, recycler_cast;
    public RecyclerVodCategoryAdapter<CategoryModel> seasonAdapter;
    public RecyclerEpisodeAdapter episodeAdapter;
    public CastRecyclerAdapter castAdapter;
    public PreferenceHelper preferenceHelper;
    /**
     * Maps each season id to its episodes; set in setSeasons and read on every season click.
     */
    public Map<String, List<EpisodeModel>> episodes = new LinkedHashMap<>();
    /**
     * The season now shown, which is passed whole to the player so its list offers the other
     * episodes.
     */
    public List<EpisodeModel> season_episodes = new ArrayList<>();
    public String name, series_id;
    public boolean is_m3u;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcseries_info);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        // Any portal type other than "xc" is treated as M3U.
        is_m3u = !preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc");
        name = getIntent().getStringExtra("name");
        series_id = getIntent().getStringExtra("series_id");

        txt_name = findViewById(R.id.txt_name);
        txt_category = findViewById(R.id.txt_category);
        txt_plot = findViewById(R.id.txt_plot);
        txt_info = findViewById(R.id.txt_info);
        image_cover = findViewById(R.id.image_cover);
        recycler_season = findViewById(R.id.recycler_season);
        recycler_episode = findViewById(R.id.recycler_episode);
        recycler_cast = findViewById(R.id.recycler_cast);
        txt_name.setText(name);
        txt_category.setText(getIntent().getStringExtra("category_name"));

        seasonAdapter = new RecyclerVodCategoryAdapter<>(this, new ArrayList<>(), 0, false, is_m3u, true, this::onSeasonSelected);
        episodeAdapter = new RecyclerEpisodeAdapter(this, season_episodes, -1, this::onEpisodeSelected);
        // Picking a cast row does nothing.
        castAdapter = new CastRecyclerAdapter(this, new ArrayList<>(), (cast, pos, isClick) -> null);
        recycler_season.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_episode.setLayoutManager(new LinearLayoutManager(this));
        recycler_cast.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_season.setAdapter(seasonAdapter);
        recycler_episode.setAdapter(episodeAdapter);
        recycler_cast.setAdapter(castAdapter);

        // The M3U data is local and is filled at once; the Xtream path fills the screen when the
        // request returns.
        if (is_m3u) setM3uSeries();
        else getSeriesInfo();
    }

    private void getSeriesInfo() {
        RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl())
                .get_series_info(preferenceHelper.getSharedPreferenceUsername(), preferenceHelper.getSharedPreferencePassword(), series_id)
                .enqueue(new Callback<InfoSerie>() {
                    @Override
                    public void onResponse(Call<InfoSerie> call, Response<InfoSerie> response) {
                        // An empty body or a failure leaves the screen without details or seasons.
                        if (response.body() != null) setSeriesInfo(response.body());
                    }

                    @Override
                    public void onFailure(Call<InfoSerie> call, Throwable t) {
                    }
                });
    }

    private void setSeriesInfo(InfoSerie infoSerie) {
        InfoSerie.SeriesInfo info = infoSerie.getInfo();
        if (info != null) {
            txt_plot.setText(info.getPlot());
            // Joins genre, release date and director, in that order, with two spaces between each.
            txt_info.setText(info.getGenre() + "  " + info.getReleaseDate() + "  " + info.getDirector());
            Glide.with(this).load(info.getCover()).placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(image_cover);
            // Without a tmdb id no cast request is made.
            if (info.getTmdb_id() != null && !info.getTmdb_id().isEmpty()) getCast(info.getTmdb_id());
        }
        // Episodes are keyed by season number as text, such as "1" and "2".
        if (infoSerie.getEpisodes() != null) setSeasons(infoSerie.getEpisodes());
    }

    // An M3U series has no server details: its stored entry is the one episode of season 1.
    private void setM3uSeries() {
        CategoryModel category = new CategoryModel("", getIntent().getStringExtra("category_name"));
        // The series name serves as the search keyword, and series_id then picks the exact entry
        // among the matches.
        for (SeriesModel model : RealmController.with().getXCSeriesModelsByCategory(category, name, true, 0)) {
            if (model.getSeries_id().equals(series_id)) {
                EpisodeModel episode = new EpisodeModel();
                episode.id = series_id;
                episode.title = name;
                episode.url = model.getUrl();
                Map<String, List<EpisodeModel>> map = new LinkedHashMap<>();
                // A mutable list holding the single episode, stored under season "1".
                map.put("1", new ArrayList<>(List.of(episode)));
                setSeasons(map);
            }
        }
    }

    private void setSeasons(Map<String, List<EpisodeModel>> map) {
        // Replaces the whole map, so any earlier season list is dropped.
        episodes = map;
        List<CategoryModel> seasons = new ArrayList<>();
        // Each key is both the season id and its label: "2" becomes id "2" labelled "Season 2".
        for (String season : map.keySet()) seasons.add(new CategoryModel(season, "Season " + season));
        seasonAdapter.setCategoryModels(seasons);
        // Selecting as a click fills the episode list at once; with no seasons both lists stay
        // empty.
        if (!seasons.isEmpty()) onSeasonSelected(seasons.get(0), 0, true);
    }

    private void getCast(String tmdb_id) {
        // IMDB_API is TMDB's movie folder; its TV credits sit beside it, in tv/.
        RetroClass.getAPIService(Constants.IMDB_API)
                .getCastModels(Constants.IMDB_API + "../tv/" + tmdb_id + "/credits?api_key=YOUR_TMDB_API_KEY&language=" + preferenceHelper.getSharedPreferenceLanguageCode())
                .enqueue(new Callback<CastResponse>() {
                    @Override
                    public void onResponse(Call<CastResponse> call, Response<CastResponse> response) {
                        // The cast list replaces the adapter's data once the answer arrives.
                        if (response.body() != null) castAdapter.setMovieData(response.body().getCast());
                    }

                    @Override
                    public void onFailure(Call<CastResponse> call, Throwable t) {
                    }
                });
    }

    private Unit onSeasonSelected(CategoryModel season, Integer pos, Boolean isClick) {
        // Focus alone does not change the episode list.
        if (isClick) {
            // The season id is the map key that setSeasons stored.
            season_episodes = episodes.get(season.getId());
            episodeAdapter.setCategoryModels(season_episodes);
        }
        return null;
    }

    private Unit onEpisodeSelected(EpisodeModel episode, Integer pos, Boolean isClick) {
        if (isClick) {
            // A new ArrayList is Serializable, which putExtra with a Serializable needs. pos is
            // cast to int so it is stored as the int that getIntExtra reads in
            // XCSeriesPlayActivity.
            startActivity(new Intent(this, XCSeriesPlayActivity.class).putExtra("name", name)
                    .putExtra("episodes", new ArrayList<>(season_episodes)).putExtra("position", (int) pos));
        }
        return null;
    }
}
