/*
 * Shows a two-pane browser of TV series, with categories on the left and a five-column grid of
 * series on the right, and handles remote-control navigation between the panes, the search fields
 * and the sort spinner. onCreate picks the first category that has series, queries RealmController
 * with the category, search text, portal flag and sort index, and hands the RealmResults to
 * RecyclerSeriesAdapter. Category selection, series search and sort changes each run that same
 * query again and push the result into the adapter. dispatchKeyEvent moves focus by hand using
 * focus positions that the adapters report back. On start it also fetches a subtitle-service login
 * and stores it in preferences.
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

import com.google.gson.Gson;
import com.garritia.smart.R;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.SubTitleUserModel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.remote.GetSubtitleLoginRequest;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.utils.Security;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.CustomSpinner;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.adapter.RecyclerSeriesAdapter;
import com.garritia.smart.xc.adapter.RecyclerVodCategoryAdapter;
import com.garritia.smart.xc.adapter.SortSpinnerAdapter;
import com.garritia.smart.xc.model.SeriesModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public class XCSeriesActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ly_back, ly_search;
    EditText et_category_search, et_search;
    TextView txt_series, txt_back, txt_search, txt_category;
    WordModels wordModels;
    CustomSpinner sort_spinner;
    /**
     * Filled from GetSharedInfo in onCreate after initView. It feeds the sort spinner, and
     * sort_pos indexes into it.
     */
    List<String> sortLists=  new ArrayList<>();
    /**
     * The full filtered category list. category_pos always indexes this list, even while the
     * category adapter shows a search-filtered subset.
     */
    List<CategoryModel> categoryModels;
    RealmResults<SeriesModel> seriesModels;
    LiveVerticalGridView recycler_category, recycler_series;
    RecyclerSeriesAdapter seriesAdapter;
    RecyclerVodCategoryAdapter categoryAdapter;
    /**
     * Index of the category whose series are shown. focus_category_pos is only where the d-pad
     * focus sits.
     */
    int category_pos = 0;
    int focus_category_pos = 0;
    /**
     * Starts at -1 until the series adapter reports focus. That value still counts as the top row
     * for DPAD_UP, since -1 < 5.
     */
    int focus_series_pos = -1;
    int sort_pos = 0;
    PreferenceHelper preferenceHelper;
    /**
     * True for any portal type other than "xc", compared case-insensitively. It picks how a
     * series' category name is found and is passed to every series query.
     */
    boolean is_m3u = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcseries);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        // Loaded before initView, because initView sets labels and hints from wordModels.
        wordModels = GetSharedInfo.getWordModel(this);
        is_m3u = !preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc");

        initView();
        sortLists = GetSharedInfo.getVodSortLists(wordModels);

        // Called with the hidden-category preference before PurpleApp.series_categories_filter is
        // read on the next lines.
        Constants.getSeriesGroupModels(preferenceHelper.getSharedPreferenceInvisibleSeriesCategories(), this);

        categoryModels = PurpleApp.series_categories_filter;
        category_pos = getAvailableCategoryPosition();
        // The persisted sort index. It is read after category_pos, which was chosen with sort 0
        // because only the count matters there.
        sort_pos = preferenceHelper.getSharedPreferenceSeriesOrder();

        seriesModels = RealmController.with().getXCSeriesModelsByCategory(categoryModels.get(category_pos), "", is_m3u, sort_pos);
        // The header shows the name plus the result count, e.g. "Drama(42)".
        txt_category.setText(categoryModels.get(category_pos).getName()+"("+seriesModels.size()+")");

        categoryAdapter = new RecyclerVodCategoryAdapter(this,
                categoryModels,
                category_pos,
                false,
                is_m3u,
                false,
                new XCLiveActivityCategoryFunction(this, 4));
        recycler_category.setAdapter(categoryAdapter);
        recycler_category.setSelectedPosition(category_pos);

        seriesAdapter = new RecyclerSeriesAdapter(this, seriesModels, false);
        seriesAdapter.setItemClickListener(new RecyclerSeriesAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SeriesModel item, int position) {
                Intent intent = new Intent(XCSeriesActivity.this, XCSeriesInfoActivity.class);
                intent.putExtra("name", item.getName());
                intent.putExtra("series_id", item.getSeries_id());
                // For M3U portals the series carries its own category name. Otherwise the name is
                // looked up by category id in the filtered list.
                if (is_m3u)
                    intent.putExtra("category_name", item.getCategory_name());
                else
                    intent.putExtra("category_name", getSeriesCategoryName(item.getCategory_id()));
                startActivity(intent);
            }

            @Override
            public void onFavClick(SeriesModel item, int position) {

                // The adapter row and the saved favourite-name list are refreshed only in the
                // completion callback, after the Realm update. Both fav handlers differ only in
                // the boolean flag.
                RealmController.with().addToFavXCSeries(item.getName(), true, () -> {
                    seriesAdapter.notifyItemChanged(position);
                    preferenceHelper.setSharedPreferenceSeriesFavNames(RealmController.with().getFavXCSeriesNames());
                });
            }

            @Override
            public void onUnFavClick(SeriesModel item, int position) {

                RealmController.with().addToFavXCSeries(item.getName(), false, () -> {
                    seriesAdapter.notifyItemChanged(position);
                    preferenceHelper.setSharedPreferenceSeriesFavNames(RealmController.with().getFavXCSeriesNames());
                });
            }

            @Override
            public void onFocusPosition(int pos) {
                // Recorded so dispatchKeyEvent can decide on top-row UP moves and ten-item
                // media-key jumps.
                focus_series_pos = pos;
            }
        });

        recycler_series.setAdapter(seriesAdapter);
        SortSpinnerAdapter sortSpinnerAdapter = new SortSpinnerAdapter(this,sortLists);

        sort_spinner.setAdapter(sortSpinnerAdapter);
        sort_spinner.setSelection(sort_pos);
        sort_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The guard skips reloading when the spinner re-reports the current index, as it
                // can after setSelection(sort_pos) above. A real change is persisted, re-queried
                // with the current lowercased search text, and the list is scrolled back to the
                // top.
                if(sort_pos != i){
                    sort_pos = i;
                    preferenceHelper.setSharedPreferenceSeriesOrder(i);
                    seriesModels = RealmController.with().getXCSeriesModelsByCategory(categoryModels.get(category_pos), et_search.getText().toString().toLowerCase(), is_m3u, sort_pos);
                    seriesAdapter.updateData(seriesModels);
                    recycler_series.scrollToPosition(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // On TV the search fields start unfocusable, so initial d-pad focus can only land in the
        // lists.
        if(GetSharedInfo.isTVDevice(this)){
            setFocusTopView(false);
        }
        // Initial focus goes to the category list, whose adapter then starts reporting
        // focus_category_pos.
        recycler_category.requestFocus();
        GetLoginFromSubtitle();
    }

    /**
     * Toggles only the two search fields. The back and search buttons are made unfocusable
     * whatever b is, so they can be reached by touch but not by d-pad.
     */
    private void setFocusTopView(boolean b) {
        et_category_search.setFocusable(b);
        et_search.setFocusable(b);
        ly_back.setFocusable(false);
        ly_search.setFocusable(false);
    }

    private void initView() {
        txt_series = findViewById(R.id.txt_series);
        txt_back = findViewById(R.id.txt_back);
        txt_search = findViewById(R.id.txt_search);
        txt_category = findViewById(R.id.txt_category);
        et_search = findViewById(R.id.et_search);
        et_category_search = findViewById(R.id.et_category_search);
        ly_back = findViewById(R.id.ly_back);
        ly_search = findViewById(R.id.ly_search);
        recycler_category = findViewById(R.id.recycler_category);
        recycler_series = findViewById(R.id.recycler_series);
        sort_spinner = findViewById(R.id.sort_spinner);

        // TV devices use LiveVerticalGridView's own grid: one column for categories and five for
        // series. Other devices get standard layout managers with the same column counts, which
        // keeps the "focus_series_pos < 5 means top row" rule valid.
        if (GetSharedInfo.isTVDevice(this)) {
            recycler_category.setNumColumns(1);
            recycler_category.setLoop(false);
            recycler_category.setPreserveFocusAfterLayout(true);
            // A one-element array serves as a mutable holder the anonymous listener can update.
            // The listener clears the selected state of the previous item view and sets it on the
            // new one, so at most one row looks selected.
            View[] previousSelectedView = {null};
            recycler_category.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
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

            recycler_series.setNumColumns(5);
            recycler_series.setLoop(false);
            recycler_series.setPreserveFocusAfterLayout(true);
            // Same single-selection highlighting as the category list, for the series grid.
            View[] previousSelectedView1 = {null};
            recycler_series.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);

                    if (previousSelectedView1[0] != null) {
                        previousSelectedView1[0].setSelected(false);
                    }
                    if (child != null) {
                        previousSelectedView1[0] = child.itemView;
                        previousSelectedView1[0].setSelected(true);
                    }
                }
            });
        } else {
            recycler_category.setLayoutManager(new LinearLayoutManager(this));
            recycler_series.setLayoutManager(new GridLayoutManager(this, 5));
        }

        txt_series.setText(wordModels.getSeries());
        txt_back.setText(wordModels.getBack());
        txt_search.setText(wordModels.getSearch());
        et_search.setHint(wordModels.getSearchSeries());
        et_category_search.setHint(wordModels.getSearchCategory());

        ly_back.setOnClickListener(this);
        ly_search.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so each keystroke re-queries Realm for the current category.
                String keyword = editable.toString();
                searchModels(keyword);
            }
        });

        et_category_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                searchCategoryModels(keyword);
            }
        });

    }

    /**
     * Case-insensitive substring match against the full categoryModels list. An empty keyword
     * keeps every category. Only the adapter's list is replaced, so indexOf in onCategorySelected
     * still resolves against the full list.
     */
    private void searchCategoryModels(String keyword) {
        ArrayList<CategoryModel> categoryModelArrayList = new ArrayList<>();
        for (CategoryModel model : categoryModels) {
            if (model.getName().toLowerCase().contains(keyword.toLowerCase()))
                categoryModelArrayList.add(model);
        }
        categoryAdapter.setCategoryModels(categoryModelArrayList);
    }

    /**
     * The keyword is passed as typed; the sort-spinner path lowercases it first. Selection resets
     * to the first item of the new results.
     */
    private void searchModels(String keyword) {
        seriesModels = RealmController.with().getXCSeriesModelsByCategory(categoryModels.get(category_pos), keyword, is_m3u, sort_pos);
        seriesAdapter.updateData(seriesModels);
        recycler_series.setSelectedPosition(0);
    }

    @Override
    public void onClick(View v) {
        if (v == ly_back) {
            // Sends a synthetic BACK key-down through dispatchKeyEvent, so the on-screen button
            // ends the activity the same way as the remote.
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (v == ly_search) {
            setFocusTopView(true);
            et_search.requestFocus();
        }
    }

    /**
     * Linear scan for the first case-insensitive id match in the filtered category list. Ids not
     * in that list, including hidden categories, come back as "UnNamed Category".
     */
    private String getSeriesCategoryName(String category_id){
        for(CategoryModel model:PurpleApp.series_categories_filter){
            if(category_id.equalsIgnoreCase(model.getId())){
                return model.getName();
            }
        }
        return "UnNamed Category";
    }

    /**
     * Handles both clicks and focus changes for a category row. It has the Kotlin Unit return type
     * but returns null.
     */
    Unit onCategorySelected(CategoryModel categoryModel, Integer pos, Boolean isClick){
        if(isClick){
            // Re-clicking the current category does nothing. Clearing et_search first fires its
            // TextWatcher, which queries the old category_pos; the query below then replaces that
            // result with the new category's unfiltered series.
            if(category_pos != categoryModels.indexOf(categoryModel)){
                et_search.setText("");
                category_pos = categoryModels.indexOf(categoryModel);
                seriesModels= RealmController.with().getXCSeriesModelsByCategory(categoryModel, "", is_m3u, sort_pos);
                txt_category.setText(categoryModel.getName()+"("+seriesModels.size()+")");
                seriesAdapter.updateData(seriesModels);
                // Clears the adapter's own selection marker while the grid's d-pad selection moves
                // to item 0.
                seriesAdapter.setSelectedPosition(-1);
                recycler_series.setSelectedPosition(0);
            }
        } else{
            // A focus-only change just records the position used by DPAD_UP at index 0 and by the
            // rewind/fast-forward jumps.
            focus_category_pos = pos;
        }

        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handled moves return true and consume the key. Anything that only breaks, including BACK
        // and the media keys, still reaches super.dispatchKeyEvent.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // UP leaves the lists only from their top: category index 0 goes to the
                    // category search, and a series in the first row of five (or none yet, -1)
                    // goes to the sort spinner. From the spinner, UP goes to the series search.
                    if(recycler_category.hasFocus() && focus_category_pos==0){
                        setFocusTopView(true);
                        et_category_search.requestFocus();
                        return true;
                    }
                    else if(recycler_series.hasFocus() && focus_series_pos < 5){
                        sort_spinner.requestFocus();
                        return true;
                    }else if(sort_spinner.hasFocus()){
                        setFocusTopView(true);
                        et_search.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DOWN leaves the search fields and makes them unfocusable again, so later
                    // d-pad moves in the lists cannot drift back up into them.
                    if(et_category_search.hasFocus()) {
                        setFocusTopView(false);
                        recycler_category.requestFocus();
                        return true;
                    }
                    else if(et_search.hasFocus()){
                        setFocusTopView(false);
                        sort_spinner.requestFocus();
                        return true;
                    }  else if(sort_spinner.hasFocus()){
                        recycler_series.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // LEFT from the spinner jumps to the category search. LEFT inside the category
                    // list or on the back button is swallowed, so focus cannot leave the screen
                    // edge.
                    if(sort_spinner.hasFocus()){
                        setFocusTopView(true);
                        et_category_search.requestFocus();
                        return true;
                    }
                    else if(recycler_category.hasFocus() || ly_back.hasFocus())
                        return true;
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT from the category side goes into the series grid. The spinner and
                    // series search swallow RIGHT, the rightmost controls in the top bar.
                    if(et_category_search.hasFocus()){
                        recycler_series.requestFocus();
                        return true;
                    }else if(recycler_category.hasFocus()) {

                        recycler_series.requestFocus();
                        return true;
                    }
                    else if(ly_search.hasFocus()){
                        setFocusTopView(false);
                        sort_spinner.requestFocus();
                        return true;
                    }
                    else if(sort_spinner.hasFocus() || et_search.hasFocus())
                        return true;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Returns RESULT_OK with a "type" extra before finishing; the BACK event then
                    // also passes to super.
                    Intent intent = new Intent();
                    intent.putExtra("type", "movie");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                // Rewind / fast-forward page through the focused list by 10 items
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    // Jumps back only when more than ten items remain above. For example, position
                    // 11 goes to 1, while position 10 stays put rather than going negative.
                    if(recycler_category.hasFocus() && focus_category_pos>10){
                        focus_category_pos -=10;
                        recycler_category.setSelectedPosition(focus_category_pos);
                    } else if(recycler_series.hasFocus() && focus_series_pos>10){
                        focus_series_pos -= 10;
                        recycler_series.setSelectedPosition(focus_series_pos);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    // Jumps forward only when at least eleven items remain below. For example,
                    // with 30 series, position 18 goes to 28, while position 19 stays put because
                    // 29 would be the last index.
                    if(recycler_category.hasFocus() && focus_category_pos<categoryAdapter.getItemCount()-11){
                        focus_category_pos +=10;
                        recycler_category.setSelectedPosition(focus_category_pos);
                    } else if(recycler_series.hasFocus() && focus_series_pos<seriesModels.size()-11){
                        focus_series_pos += 10;
                        recycler_series.setSelectedPosition(focus_series_pos);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void GetLoginFromSubtitle(){
        GetSubtitleLoginRequest request = new GetSubtitleLoginRequest(this, 1000);
        // The login payload is built from the fixed credentials in Constants, and the reply is
        // delivered to saveSubtitleLogin.
        String userData = Security.getUserObject(Constants.USERNAME, Constants.PASSWORD);
        request.getResponse(userData, Constants.SUBTITLE_LOGIN, Constants.API_KEY);
        request.setOnGetLinkModelListener(this::saveSubtitleLogin);
    }

    private void saveSubtitleLogin(JSONObject object, int type) {
        // A null response is ignored, which keeps any previously saved login. Otherwise the JSON
        // is mapped by Gson onto SubTitleUserModel and stored.
        if(object != null){
            Gson gson = new Gson();
            SubTitleUserModel userModel= gson.fromJson(object.toString(), SubTitleUserModel.class);
            preferenceHelper.setSharedPreferenceSubtitleLoginModel(userModel);
        }
    }

    /**
     * Finds the first category with at least one series by running an unfiltered query per
     * category until one is non-empty. It falls back to 0 when every category is empty.
     */
    private int getAvailableCategoryPosition(){
        for (int i=0; i<categoryModels.size(); i++){
            RealmResults<SeriesModel> modelArrayList = RealmController.with().getXCSeriesModelsByCategory(categoryModels.get(i), "", is_m3u, 0);
            if(modelArrayList.size()>0)
                return i;
        }
        return 0;
    }

}
