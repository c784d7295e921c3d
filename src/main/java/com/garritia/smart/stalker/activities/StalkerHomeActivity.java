/*
 * Builds the home screen for a TV remote: a horizontal menu row, a row of recently watched movies,
 * a panel describing the last watched movie, and a three-column grid of favourite channels.
 * onCreate calls initView first, then setHomeMenuList, then reads the stored movie history and
 * favourites to decide which rows are visible and how D-pad focus moves between them. The last
 * movie's details come from a TMDB request when it has a tmdb id, otherwise from its own stored
 * fields, and both paths fill the same text views. Child screens started with REQUEST_SETTING make
 * this activity recreate itself when they return RESULT_OK, which rebuilds everything from stored
 * state.
 */
package com.garritia.smart.stalker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garritia.smart.R;
import com.garritia.smart.parent.adapter.MenuRecyclerAdapter;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.dialogfragment.AccountDlgFragment;
import com.garritia.smart.parent.apps.HomeMenu;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.parentmodel.TMDBResponse;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.remote.RetroClass;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveHorizontalGridView;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.stalker.adapter.StalkerHomeLiveRecyclerAdapter;
import com.garritia.smart.stalker.adapter.StalkerHomeVodRecyclerAdapter;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.xc.activities.XCCatchUpCategoryActivity;
import com.garritia.smart.xc.activities.XCChangePlaylistActivity;
import com.garritia.smart.xc.activities.XCLiveActivity;
import com.garritia.smart.xc.activities.XCMovieActivity;
import com.garritia.smart.xc.activities.XCMoviePlayerActivity;
import com.garritia.smart.xc.activities.XCSearchActivity;
import com.garritia.smart.xc.activities.XCSeriesActivity;
import com.garritia.smart.xc.activities.XCSettingActivity;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles D-pad key events, focus changes and clicks for the header buttons and the play button
 * itself, while the three rows report through their adapter callbacks.
 */
public class StalkerHomeActivity extends AppCompatActivity implements View.OnFocusChangeListener,View.OnClickListener{


    public PreferenceHelper preferenceHelper;

    public WordModels wordModels =new WordModels();

    public LiveHorizontalGridView recycler_home,recycler_movie;
    public LiveVerticalGridView recycler_channels;
    /**
     * Raw list of HomeMenu entries in display order, filled by setHomeMenuList before the menu
     * adapter is built.
     */
    public ArrayList homeMenuList;
    /**
     * Scratch reference, pointed in turn at each filtered category list that setHomeMenuList
     * checks for emptiness.
     */
    public List<CategoryModel> categoryModels;
    public ImageButton btn_account,btn_setting;

    public TextView txt_last_movie;
    public TextView  txt_name,txt_year,txt_duration, txt_genre,txt_description;
    public RoundedImageView image_movie;
    public RelativeLayout btn_play;
    /**
     * Replaced in onCreate by the stored history, which may be null.
     */
    public List<Movie> homeMovies =new ArrayList();
    public ScrollView scrollView;

    /**
     * Realm results for the channels stored under the category id "fav_id".
     */
    public RealmResults<EPGChannel> favoriteChannels;

    /**
     * Null when there is neither a stored last movie nor any history; setLastMovieInfo and
     * setTmdbInfo are only reached when it is non-null.
     */
    public Movie last_watched_movie;

    /**
     * One request code shared by every child screen whose RESULT_OK return should rebuild this
     * screen in onActivityResult.
     */
    public static final int REQUEST_SETTING = 1;

    /**
     * D-pad up while the menu row holds focus scrolls the page back to its top and consumes the
     * key, so the default focus search never runs for it; every other key takes the normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (recycler_home.hasFocus()) {
                    // Posting runs the scroll after the current event has been handled rather than
                    // inside it.
                    scrollView.post(() -> scrollView.fullScroll(View.FOCUS_UP));
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stalker_home);


        preferenceHelper = new PreferenceHelper(this);

        initView();
        setHomeMenuList();
        // A menu entry only acts when the callback's third argument is true; its id is one of the
        // strings given in setHomeMenuList.
        MenuRecyclerAdapter adapter = new MenuRecyclerAdapter(this,homeMenuList, (HomeMenu, position, b) -> {
            if (b) onMenuClicked(HomeMenu.getId());
            return null;
        });


        recycler_home.setAdapter(adapter);
        // Initial focus goes to the first menu entry.
        recycler_home.requestFocus();
        recycler_home.setSelectedPosition(0);


        // May be null or empty; both cases are handled just below.
        homeMovies = preferenceHelper.getSharedPreferenceLastMovies();

        StalkerHomeVodRecyclerAdapter adapterLiveCategory = new StalkerHomeVodRecyclerAdapter(this, homeMovies, (movie, position, aBoolean) -> {
            if (aBoolean) playMovie(movie);
            return null;
        });
        recycler_movie.setAdapter(adapterLiveCategory);

        // With no history the movie row and its title are hidden and down from the menu stays in
        // the menu; otherwise up and down link the menu and the movie row.
        if (homeMovies==null || homeMovies.size()==0){
            recycler_movie.setVisibility(View.GONE);
            txt_last_movie.setVisibility(View.GONE);
            recycler_home.setNextFocusDownId(R.id.recycler_home);
        }else {
            recycler_home.setNextFocusDownId(R.id.recycler_movie);
            recycler_movie.setNextFocusUpId(R.id.recycler_home);

        }

        // The stored last movie wins; without one the first history entry is used, and with
        // neither the movie stays null and the play button is hidden.
        if (preferenceHelper.getSharedPreferenceLastWatchMovie()==null){
            if (homeMovies != null && homeMovies.size() > 0)
                last_watched_movie = homeMovies.get(0);
            else{
                last_watched_movie =null;
            }
        }else {
            last_watched_movie= preferenceHelper.getSharedPreferenceLastWatchMovie();
        }

        if (last_watched_movie != null) {
            txt_name.setText(last_watched_movie.getName());

            // A missing or empty tmdb id fills the panel from the stored fields at once; otherwise
            // a network request is made, and it falls back to the same stored fields if it fails.
            if (last_watched_movie.getTmdb_id()==null || last_watched_movie.getTmdb_id().isEmpty()){
                setLastMovieInfo();
            }else {
                getTmdbInfo(last_watched_movie.getTmdb_id());
            }
        }else {
            btn_play.setVisibility(View.GONE);
        }

        favoriteChannels=RealmController.with().getStalkerChannelsByCategory("fav_id","");

        // Without favourites the grid is hidden, so down from the header buttons, right from play
        // and up from the menu all lead to the play button instead of the grid.
        if (favoriteChannels.size()==0){
            recycler_channels.setVisibility(View.GONE);
            btn_account.setNextFocusDownId(R.id.btn_play);
            btn_setting.setNextFocusDownId(R.id.btn_play);
            btn_play.setNextFocusRightId(R.id.btn_play);
            recycler_home.setNextFocusUpId(R.id.btn_play);

        }else {
            btn_account.setNextFocusDownId(R.id.recycler_channels);
            btn_setting.setNextFocusDownId(R.id.recycler_channels);
            btn_play.setNextFocusRightId(R.id.recycler_channels);

        }
        // The live screen is picked by portal type and told which channel to open; REQUEST_SETTING
        // makes a RESULT_OK return recreate this screen and reload the favourites.
        StalkerHomeLiveRecyclerAdapter adapterfav = new StalkerHomeLiveRecyclerAdapter(this, favoriteChannels, (channel, position, aBoolean) -> {
            if (aBoolean) startActivityForResult(new Intent(this, getLiveActivity(preferenceHelper)).putExtra("channel_name", channel.getName()), REQUEST_SETTING);
            return null;
        });
        recycler_channels.setAdapter(adapterfav);

    }

    /**
     * Looks up every view, wires the header and play buttons to this activity's listeners, and
     * sets up the three grids.
     */
    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        ConstraintLayout lastSeenLay = findViewById(R.id.ly_last_movie);
        recycler_home = findViewById(R.id.recycler_home);
        recycler_movie = findViewById(R.id.recycler_movie);
        recycler_channels = findViewById(R.id.recycler_channels);
        txt_last_movie = findViewById(R.id.txt_last_movies);
        txt_name = findViewById(R.id.txt_name);
        txt_year = findViewById(R.id.txt_year);
        txt_duration = findViewById(R.id.txt_duration);
        txt_genre = findViewById(R.id.txt_genre);
        txt_description = findViewById(R.id.txt_description);
        image_movie = findViewById(R.id.image_movie);
        btn_play = findViewById(R.id.btn_play);

        btn_account = findViewById(R.id.btn_account);
        btn_setting = findViewById(R.id.btn_setting);

        btn_account.setOnFocusChangeListener(this);
        btn_setting.setOnFocusChangeListener(this);

        btn_account.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        btn_play.setOnClickListener(this);


        // The selection is set before any adapter exists; onCreate sets it again once the menu
        // adapter is attached.
        recycler_home.setSelectedPosition(0);
        recycler_home.setPreserveFocusAfterLayout(true);
        // A one-element array lets the anonymous listener below replace the remembered view,
        // because a captured local must be effectively final.
        final View[] lastSelectedView = {null};
        recycler_home.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Clearing the old item before marking the new one keeps at most one item in the
                // row in the selected state.
                if (lastSelectedView[0] != null) {
                    lastSelectedView[0].setSelected(false);
                }
                lastSelectedView[0] = child != null ? child.itemView : null;
                if (lastSelectedView[0] != null) {
                    lastSelectedView[0].setSelected(true);
                }

            }

        });



        recycler_movie.setPreserveFocusAfterLayout(true);
        // The movie row keeps its own remembered item, so selection in one row never clears
        // another row's item.
        final View[] lastSelectedMovie = {null};
        recycler_movie.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (lastSelectedMovie[0] != null) {
                    lastSelectedMovie[0].setSelected(false);
                }
                lastSelectedMovie[0] = child != null ? child.itemView : null;
                if (lastSelectedMovie[0] != null) {
                    lastSelectedMovie[0].setSelected(true);
                }

            }

        });


        // The favourites grid shows three channels per row and does not wrap around at the ends.
        recycler_channels.setNumColumns(3);
        recycler_channels.setLoop(false);
        recycler_channels.setPreserveFocusAfterLayout(true);
        // The remembered item for the favourites grid, handled the same way as in the two rows
        // above.
        final View[] lastSelectedFavorites = {null};
        recycler_channels.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (lastSelectedFavorites[0] != null) {
                    lastSelectedFavorites[0].setSelected(false);
                }
                lastSelectedFavorites[0] = child != null ? child.itemView : null;
                if (lastSelectedFavorites[0] != null) {
                    lastSelectedFavorites[0].setSelected(true);
                }

            }

        });



    }

    /**
     * Menu order is live, movies, series, catch-up, search, change playlist and exit, with labels
     * from the word model; the first four appear only when their category list is non-empty. For
     * example, with no visible movie or series categories but some live ones, the menu is live,
     * catch-up, search, change playlist and exit.
     */
    private void setHomeMenuList() {
        wordModels = GetSharedInfo.getWordModel(this);

        homeMenuList = new ArrayList();

        // The filtered list is read from PurpleApp right after this call, so the call must come
        // first.
        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        categoryModels = PurpleApp.live_categories_filter;
        if (categoryModels.size()>0){
            homeMenuList.add(new HomeMenu(wordModels.getLive_tv(), R.drawable.tv_icon,"live"));
        }


        Constants.getVodGroupModels(preferenceHelper.getSharedPreferenceInvisibleVodCategories(), this);
        categoryModels = PurpleApp.vod_categories_filter;
        if (categoryModels.size()>0){
            homeMenuList.add(new HomeMenu(wordModels.getMovies(), R.drawable.vod_icon,"vod"));
        }


        Constants.getSeriesGroupModels(preferenceHelper.getSharedPreferenceInvisibleSeriesCategories(),this);
        categoryModels = PurpleApp.series_categories_filter;
        if (categoryModels.size()>0){
            homeMenuList.add(new HomeMenu(wordModels.getSeries(), R.drawable.series_icon,"series"));
        }

        // Catch-up is gated on the same live category list as the live entry.
        categoryModels = PurpleApp.live_categories_filter;
        if (categoryModels.size()>0){
            homeMenuList.add(new HomeMenu(wordModels.getCatch_up(), R.drawable.catchup_icon,"catch_up"));
        }
        // The last three entries are always present, so the menu is never empty.
        homeMenuList.add(new HomeMenu(wordModels.getSearch(), R.drawable.ic_search,"search"));
        homeMenuList.add(new HomeMenu(wordModels.getChange_playlist(), R.drawable.change_m3u_icon, "change_playlist"));
        homeMenuList.add(new HomeMenu(wordModels.getExit(), R.drawable.ic_exit, "exit"));

    }

    /**
     * The request path is the tmdb id followed by a query carrying the stored language code,
     * resolved against the Constants.IMDB_API base.
     */
    private void getTmdbInfo(String  tmdbId) {
        String TMDB_URL = tmdbId+"?api_key=YOUR_TMDB_API_KEY&language="+preferenceHelper.getSharedPreferenceLanguageCode();

        Call<TMDBResponse> call = RetroClass.getAPIService(Constants.IMDB_API).getTmdbInfo(TMDB_URL);
        call.enqueue(new Callback<TMDBResponse>() {
            @Override
            public void onResponse(Call<TMDBResponse> call, Response<TMDBResponse> response) {
                // A reply after the screen is gone is dropped.
                if (isDestroyed()) return;
                // Both a body and a success status are needed; any other reply falls back to the
                // stored movie fields.
                if (response.body() != null && response.isSuccessful()) {
                    setTmdbInfo(response.body());
                } else {
                    setLastMovieInfo();
                }
            }

            @Override
            public void onFailure(Call<TMDBResponse> call, Throwable t) {
                if (isDestroyed()) return;
                // A network failure takes the same fallback, so the panel is filled in every case
                // unless the screen is already gone.
                setLastMovieInfo();
            }

        });

    }


    /**
     * Case-insensitive linear search over the visible movie categories; an id that matches none,
     * such as a hidden category, yields "".
     */
    private String getMovieCategoryName(String categoryId) {
        for (CategoryModel category : PurpleApp.vod_categories_filter) {
            if (category.getId().equalsIgnoreCase(categoryId)) {
                return category.getName();
            }
        }
        return "";
    }

    private void setLastMovieInfo() {
        // getTime() is read as seconds. A non-numeric value leaves the duration text unchanged.
        try {
            txt_duration.setText(Utils.convertMovieSecToHour(Integer.parseInt(last_watched_movie.getTime())));
        }catch (Exception ignored){}
        if (!last_watched_movie.getYear().isEmpty()) {
            // A stored date such as "2019-05-01" becomes "-  2019".
            txt_year.setText("-  " + Utils.formateDateFromstring("yyyy-MM-dd", "yyyy", last_watched_movie.getYear()));
        }
        if (last_watched_movie.getCategory_id() != null && !last_watched_movie.getCategory_id().isEmpty()) {
            // An unknown category still writes the prefix, so the genre shows "-  " alone.
            txt_genre.setText("-  " + getMovieCategoryName(last_watched_movie.getCategory_id()));
        }
        txt_description.setText(last_watched_movie.getDescription());
    }

    /**
     * Same layout as setLastMovieInfo, but the description comes from TMDB, the duration prefers
     * TMDB's runtime, and a backdrop image may be loaded.
     */
    private void setTmdbInfo(TMDBResponse tmdbInfo) {
        if (!last_watched_movie.getYear().isEmpty()) {
            txt_year.setText("-  " + Utils.formateDateFromstring("yyyy-MM-dd", "yyyy", last_watched_movie.getYear()));
        }
        txt_genre.setText("-  " + getMovieCategoryName(last_watched_movie.getCategory_id()));

        txt_description.setText(tmdbInfo.getOverview());
        // TMDB's runtime is in minutes and is used whenever it is non-zero; zero falls back to the
        // stored time in seconds.
        if (tmdbInfo.getRuntime() != 0) {
            txt_duration.setText(Utils.convertMovieMinuteToHour(tmdbInfo.getRuntime()));
        } else {
            try {
                txt_duration.setText(Utils.convertMovieSecToHour(Integer.parseInt(last_watched_movie.getTime())));
            }catch (Exception ignored){}
        }

        // Without a backdrop path the image view keeps whatever it already shows.
        if (tmdbInfo.getBackdrop_path()!=null && !tmdbInfo.getBackdrop_path().isEmpty()) {
            Glide.with(this).load(Constants.IMDB_IMAGE_PREF + tmdbInfo.getBackdrop_path()).into(image_movie);
        }
    }

    /**
     * A focused header button is drawn at full size with a white tint, and an unfocused one at 90
     * percent with the text colour.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.btn_account:
                if (hasFocus) {
                    btn_account.setScaleX(1.0f);
                    btn_account.setScaleY(1.0f);

                    btn_account.setColorFilter(getResources().getColor(R.color.white));
                    btn_account.setColorFilter(getResources().getColor(R.color.white));
                } else {
                    btn_account.setScaleY(0.9f);
                    btn_account.setScaleX(0.9f);

                    btn_account.setColorFilter(getResources().getColor(R.color.text_color));
                    btn_account.setColorFilter(getResources().getColor(R.color.text_color));
                }
                break;

            case R.id.btn_setting:
                if (hasFocus) {
                    btn_setting.setScaleX(1.0f);
                    btn_setting.setScaleY(1.0f);

                    btn_setting.setColorFilter(getResources().getColor(R.color.white));
                    btn_setting.setColorFilter(getResources().getColor(R.color.white));
                } else {
                    btn_setting.setScaleY(0.9f);
                    btn_setting.setScaleX(0.9f);

                    btn_setting.setColorFilter(getResources().getColor(R.color.text_color));
                    btn_setting.setColorFilter(getResources().getColor(R.color.text_color));
                }
                break;

        }
    }

    /**
     * Account opens a dialog, settings opens through REQUEST_SETTING so a RESULT_OK return
     * rebuilds the screen, and play restarts the last watched movie.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_account:
                AccountDlgFragment.newInstance(this).show(getSupportFragmentManager(), "fragment_account");
                break;
            case R.id.btn_setting:
                startActivityForResult(new Intent(this, XCSettingActivity.class), REQUEST_SETTING);
                break;
            case R.id.btn_play:
                // The play button is hidden when last_watched_movie is null.
                playMovie(last_watched_movie);
                break;
        }
    }

    // Settings (type "setting") can change the words, the hidden categories and the history, the
    // movie and series screens (type "movie") the history, the live screens (type "live") the
    // favourites: rebuild the screen.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING && resultCode == RESULT_OK) {
            recreate();
        }
    }

    /**
     * Static so the live screen can be chosen from the stored portal type anywhere a
     * PreferenceHelper is available: "stalker" in any letter case gives StalkerLiveActivity, and
     * every other value gives XCLiveActivity.
     */
    public static Class<?> getLiveActivity(PreferenceHelper preferenceHelper) {
        return preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("stalker") ? StalkerLiveActivity.class : XCLiveActivity.class;
    }

    private void playMovie(Movie movie) {
        // The whole Movie object travels as the "movie" extra, which the putExtra overload
        // requires to be Serializable or Parcelable.
        startActivity(new Intent(this, XCMoviePlayerActivity.class).putExtra("movie", movie));
    }

    /**
     * Ids match those given in setHomeMenuList; every screen except catch-up is started with
     * REQUEST_SETTING, so returning from catch-up never rebuilds this screen.
     */
    private void onMenuClicked(String id) {
        switch (id) {
            case "live":
                startActivityForResult(new Intent(this, getLiveActivity(preferenceHelper)), REQUEST_SETTING);
                break;
            case "vod":
                startActivityForResult(new Intent(this, XCMovieActivity.class), REQUEST_SETTING);
                break;
            case "series":
                startActivityForResult(new Intent(this, XCSeriesActivity.class), REQUEST_SETTING);
                break;
            case "catch_up":
                startActivity(new Intent(this, XCCatchUpCategoryActivity.class));
                break;
            case "search":
                startActivityForResult(new Intent(this, XCSearchActivity.class), REQUEST_SETTING);
                break;
            case "change_playlist":
                // As from the settings: back to the playlist list, leaving no home underneath.
                startActivity(new Intent(this, XCChangePlaylistActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("is_home", true));
                finish();
                break;
            case "exit":
                // Exit only closes this screen.
                finish();
                break;
        }
    }
}
