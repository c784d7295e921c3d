/*
 * Shows movies by category with a category list, a movie grid, two search fields and a sort
 * spinner, driven by touch or by a TV remote. Categories come from PurpleApp.vod_categories_filter
 * after Constants.getVodGroupModels fills it. Every movie list is a RealmController query on the
 * current category, search text and sort_pos. category_pos, sort_pos and the two focus positions
 * are shared between the callbacks and dispatchKeyEvent, which moves focus between the panels by
 * hand. A click on a movie builds its stream address and opens XCMoviePlayerActivity.
 */
package com.garritia.smart.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.CustomSpinner;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.xc.adapter.RecyclerMovieAdapter;
import com.garritia.smart.xc.adapter.RecyclerVodCategoryAdapter;
import com.garritia.smart.xc.adapter.SortSpinnerAdapter;
import com.garritia.smart.xc.model.MovieModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

// Movie twin of XCSeriesActivity, with no anonymous class (its grid listener is XCMovieActivity$1).
public class XCMovieActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher {
    LinearLayout ly_back, ly_search;
    EditText et_category_search, et_search;
    TextView txt_category;
    WordModels wordModels;
    CustomSpinner sort_spinner;
    List<CategoryModel> categoryModels;
    RealmResults<MovieModel> movieModels;
    LiveVerticalGridView recycler_category, recycler_series;
    RecyclerMovieAdapter<MovieModel> movieAdapter;
    RecyclerVodCategoryAdapter<CategoryModel> categoryAdapter;
    /**
     * category_pos indexes the full categoryModels list, not the filtered list the adapter may be
     * showing.
     */
    int category_pos = 0;
    /**
     * Set when a category gains focus; used by the up-key and skip-key logic.
     */
    int focus_category_pos = 0;
    /**
     * Set by the grid listener on focus; stays -1 until a movie has been focused.
     */
    int focus_movie_pos = -1;
    int sort_pos = 0;
    PreferenceHelper preferenceHelper;
    boolean is_m3u = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcseries);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        is_m3u = !preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc");

        initView();
        // Must run before the next line reads the shared filtered list; categoryModels refers to
        // that same list object.
        Constants.getVodGroupModels(preferenceHelper.getSharedPreferenceInvisibleVodCategories(), this);
        categoryModels = PurpleApp.vod_categories_filter;
        // The screen opens on the first category that has movies.
        category_pos = getAvailableCategoryPosition();
        // The saved sort order is used for the first query and as the spinner's starting value.
        sort_pos = preferenceHelper.getSharedPreferenceMovieOrder();

        movieModels = RealmController.with().getXCMovieModelsByCategory(categoryModels.get(category_pos), "", is_m3u, sort_pos);
        txt_category.setText(categoryModels.get(category_pos).getName() + "(" + movieModels.size() + ")");

        categoryAdapter = new RecyclerVodCategoryAdapter<>(this, categoryModels, category_pos, true, is_m3u, false,
                new XCLiveActivityCategoryFunction(this, 3));
        recycler_category.setAdapter(categoryAdapter);
        recycler_category.setSelectedPosition(category_pos);

        movieAdapter = new RecyclerMovieAdapter<>(this, movieModels, false);
        movieAdapter.setItemClickListener(new XCMovieActivity$1(this));
        recycler_series.setAdapter(movieAdapter);

        sort_spinner.setAdapter(new SortSpinnerAdapter(this, GetSharedInfo.getVodSortLists(wordModels)));
        // If onItemSelected later reports this same index, it does nothing, since sort_pos already
        // equals it.
        sort_spinner.setSelection(sort_pos);
        sort_spinner.setOnItemSelectedListener(this);
        // On TV the search fields start unfocusable, so D-pad moves stay in the lists until a
        // field is opened.
        if (GetSharedInfo.isTVDevice(this)) setFocusTopView(false);
        recycler_category.requestFocus();
    }

    private void setFocusTopView(boolean b) {
        et_category_search.setFocusable(b);
        et_search.setFocusable(b);
        // The back and search layouts are made unfocusable whatever b is.
        ly_back.setFocusable(false);
        ly_search.setFocusable(false);
    }

    private void initView() {
        txt_category = findViewById(R.id.txt_category);
        et_search = findViewById(R.id.et_search);
        et_category_search = findViewById(R.id.et_category_search);
        ly_back = findViewById(R.id.ly_back);
        ly_search = findViewById(R.id.ly_search);
        recycler_category = findViewById(R.id.recycler_category);
        recycler_series = findViewById(R.id.recycler_series);
        sort_spinner = findViewById(R.id.sort_spinner);

        // TV uses the leanback grids with 1 and 5 columns, and touch devices get ordinary layout
        // managers, also with 5 columns. The up-key rule in dispatchKeyEvent relies on this:
        // positions 0-4 are the first row.
        if (GetSharedInfo.isTVDevice(this)) {
            recycler_category.setNumColumns(1);
            recycler_series.setNumColumns(5);
            for (LiveVerticalGridView grid : new LiveVerticalGridView[]{recycler_category, recycler_series}) {
                grid.setLoop(false);
                grid.setPreserveFocusAfterLayout(true);
                // Each grid gets its own keeper, so a selection in one does not clear the other.
                grid.setOnChildViewHolderSelectedListener(new SelectedViewKeeper());
            }
        } else {
            recycler_category.setLayoutManager(new LinearLayoutManager(this));
            recycler_series.setLayoutManager(new GridLayoutManager(this, 5));
        }

        ((TextView) findViewById(R.id.txt_series)).setText(wordModels.getMovies());
        ((TextView) findViewById(R.id.txt_back)).setText(wordModels.getBack());
        ((TextView) findViewById(R.id.txt_search)).setText(wordModels.getSearch());
        et_search.setHint(wordModels.getSearch());
        et_category_search.setHint(wordModels.getSearchCategory());

        ly_back.setOnClickListener(this);
        ly_search.setOnClickListener(this);
        et_search.addTextChangedListener(this);
        et_category_search.addTextChangedListener(this);
    }

    private void searchCategoryModels(String keyword) {
        ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
        for (CategoryModel model : categoryModels) {
            // Case-insensitive substring match, so an empty keyword keeps every category. Only the
            // adapter gets the filtered list, so categoryModels and category_pos stay on the full
            // list.
            if (model.getName().toLowerCase().contains(keyword.toLowerCase()))
                categoryModelArrayList.add(model);
        }
        categoryAdapter.setCategoryModels(categoryModelArrayList);
    }

    private void searchModels(String keyword) {
        // Re-queries the current category with the keyword, keeping the sort order, and jumps back
        // to the top.
        movieModels = RealmController.with().getXCMovieModelsByCategory(categoryModels.get(category_pos), keyword, is_m3u, sort_pos);
        movieAdapter.updateData(movieModels);
        recycler_series.setSelectedPosition(0);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // Only a real change saves the order and re-queries, passing the current search text in
        // lower case.
        if (sort_pos != i) {
            sort_pos = i;
            preferenceHelper.setSharedPreferenceMovieOrder(i);
            movieModels = RealmController.with().getXCMovieModelsByCategory(categoryModels.get(category_pos), et_search.getText().toString().toLowerCase(), is_m3u, sort_pos);
            movieAdapter.updateData(movieModels);
            recycler_series.scrollToPosition(0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // The category field filters the category list, the other the movies.
    @Override
    public void afterTextChanged(Editable editable) {
        // The two fields share this watcher and are told apart by comparing the Editable with the
        // category field's text.
        if (editable == et_category_search.getText()) searchCategoryModels(editable.toString());
        else searchModels(editable.toString());
    }

    @Override
    public void onClick(View v) {
        if (v == ly_back) {
            // Sends a back key event, so the BACK branch of dispatchKeyEvent sets the result and
            // finishes.
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (v == ly_search) {
            // Makes both fields focusable and moves focus to the movie search.
            setFocusTopView(true);
            et_search.requestFocus();
        }
    }

    // xc and m3u movies carry their stream URL in cmd, as the player reads it.
    void playMovie(MovieModel item) {
        String url = item.getUrl();
        // m3u items play their stored URL. xc items use the server URL, "/movie/", username,
        // password, stream id and the item's container extension.
        if (!is_m3u)
            url = preferenceHelper.getSharedPreferenceServerUrl() + "/movie/" + preferenceHelper.getSharedPreferenceUsername() + "/"
                    + preferenceHelper.getSharedPreferencePassword() + "/" + item.getStream_id() + "." + item.getContainer_extension();
        // A missing rating becomes an empty string.
        Movie movie = new Movie("", item.getAdded(), item.getCategory_id(), url, "", "", item.getStream_id(), item.getName(),
                item.getRating() == null ? "" : item.getRating(), item.getStream_icon(), "", "0", "0", item.getTmdb());
        startActivity(new Intent(this, XCMoviePlayerActivity.class).putExtra("movie", movie));
    }

    private Unit onCategorySelected(CategoryModel categoryModel, Integer pos, Boolean isClick) {
        // A click on a different category clears the search and reloads. A click on the current
        // category changes nothing, and a focus change only records the position.
        if (isClick) {
            if (category_pos != categoryModels.indexOf(categoryModel)) {
                // setText fires afterTextChanged right away, which re-queries with the old
                // category_pos before the lines below replace the list.
                et_search.setText("");
                category_pos = categoryModels.indexOf(categoryModel);
                movieModels = RealmController.with().getXCMovieModelsByCategory(categoryModel, "", is_m3u, sort_pos);
                txt_category.setText(categoryModel.getName() + "(" + movieModels.size() + ")");
                movieAdapter.updateData(movieModels);
                // No movie is marked after the switch.
                movieAdapter.setSelectedPosition(-1);
                recycler_series.setSelectedPosition(0);
            }
        } else {
            focus_category_pos = pos;
        }
        return null;
    }

    // Category adapter callback; used by XCLiveActivityCategoryFunction
    public static Unit $r8$lambda$7AiZBAGJecGGfW_BEVNDnfyoqPk(XCMovieActivity activity, CategoryModel categoryModel, Integer pos, Boolean isClick) {
        return activity.onCategorySelected(categoryModel, pos, isClick);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are inspected. Returning true consumes the move; every other path
        // still reaches super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int code = event.getKeyCode();
            if (code == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from the top category goes to the category search, up from the first grid row
                // (positions 0-4) goes to the spinner, and up from the spinner goes to the movie
                // search.
                if (recycler_category.hasFocus() && focus_category_pos == 0) {
                    setFocusTopView(true);
                    et_category_search.requestFocus();
                    return true;
                } else if (recycler_series.hasFocus() && focus_movie_pos < 5) {
                    sort_spinner.requestFocus();
                    return true;
                } else if (sort_spinner.hasFocus()) {
                    setFocusTopView(true);
                    et_search.requestFocus();
                    return true;
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down reverses those moves and makes the fields unfocusable again.
                if (et_category_search.hasFocus()) {
                    setFocusTopView(false);
                    recycler_category.requestFocus();
                    return true;
                } else if (et_search.hasFocus()) {
                    setFocusTopView(false);
                    sort_spinner.requestFocus();
                    return true;
                } else if (sort_spinner.hasFocus()) {
                    recycler_series.requestFocus();
                    return true;
                }
            } else if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left from the spinner jumps to the category search; left in the category list or
                // on back is swallowed, so focus cannot leave the screen.
                if (sort_spinner.hasFocus()) {
                    setFocusTopView(true);
                    et_category_search.requestFocus();
                    return true;
                } else if (recycler_category.hasFocus() || ly_back.hasFocus())
                    return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right from the category side enters the grid, and right from the search button
                // goes to the spinner; on the spinner or the movie search it is swallowed.
                if (et_category_search.hasFocus() || recycler_category.hasFocus()) {
                    recycler_series.requestFocus();
                    return true;
                } else if (ly_search.hasFocus()) {
                    setFocusTopView(false);
                    sort_spinner.requestFocus();
                    return true;
                } else if (sort_spinner.hasFocus() || et_search.hasFocus())
                    return true;
            } else if (code == KeyEvent.KEYCODE_BACK) {
                // Back returns "type" = "movie" to the caller, and the event then also reaches
                // super.
                setResult(RESULT_OK, new Intent().putExtra("type", "movie"));
                finish();
            } else if (code == KeyEvent.KEYCODE_MEDIA_REWIND) {
                // Rewind jumps 10 rows up only from above row 10: 25 becomes 15, while 10 stays
                // where it is.
                if (recycler_category.hasFocus() && focus_category_pos > 10) {
                    focus_category_pos -= 10;
                    recycler_category.setSelectedPosition(focus_category_pos);
                } else if (recycler_series.hasFocus() && focus_movie_pos > 10) {
                    focus_movie_pos -= 10;
                    recycler_series.setSelectedPosition(focus_movie_pos);
                }
            } else if (code == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                // Fast-forward jumps 10 rows down only while 11 or more rows remain after the jump
                // point: with 40 movies, 28 becomes 38 but 29 stays.
                if (recycler_category.hasFocus() && focus_category_pos < categoryAdapter.getItemCount() - 11) {
                    focus_category_pos += 10;
                    recycler_category.setSelectedPosition(focus_category_pos);
                } else if (recycler_series.hasFocus() && focus_movie_pos < movieModels.size() - 11) {
                    focus_movie_pos += 10;
                    recycler_series.setSelectedPosition(focus_movie_pos);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private int getAvailableCategoryPosition() {
        // Runs one query per category and returns the first that has at least one movie, or 0 when
        // none has any.
        for (int i = 0; i < categoryModels.size(); i++) {
            if (RealmController.with().getXCMovieModelsByCategory(categoryModels.get(i), "", is_m3u, 0).size() > 0)
                return i;
        }
        return 0;
    }

    // Keeps only the last selected grid item in the selected state.
    static class SelectedViewKeeper extends OnChildViewHolderSelectedListener {
        View previousSelectedView;

        @Override
        public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            // The previous view is cleared first; a null child only clears it, leaving nothing
            // selected.
            if (previousSelectedView != null) previousSelectedView.setSelected(false);
            if (child != null) {
                previousSelectedView = child.itemView;
                previousSelectedView.setSelected(true);
            }
        }
    }
}
