/*
 * Shows the visible live categories and, for the chosen one, only its channels that have an
 * archive; clicking a channel opens that channel's past programmes in a detail pane. onCreate
 * loads the categories, sets both adapters and shows the first category. showCategory rebuilds the
 * channel list each time a category is clicked.
 */
package com.garritia.smart.xc.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.adapter.RecyclerLiveChannelAdapter;
import com.garritia.smart.xc.adapter.RecyclerVodCategoryAdapter;
import com.garritia.smart.xc.fragment.XCCatchUpDetailFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class XCCatchUpCategoryActivity extends AppCompatActivity {
    public PreferenceHelper preferenceHelper;
    public boolean is_m3u;
    public LiveVerticalGridView recycler_category, recycler_channels;
    public TextView txt_category;
    public List<CategoryModel> categoryModels;
    public List<EPGChannel> channels = new ArrayList<>();
    public RecyclerLiveChannelAdapter channelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xccatch_up_category);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        // Any portal type but xc, in any letter case, is treated as M3U, so channels are then
        // matched by category name.
        is_m3u = !preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc");
        recycler_category = findViewById(R.id.recycler_category);
        recycler_channels = findViewById(R.id.recycler_channels);
        txt_category = findViewById(R.id.txt_category);

        // Fills PurpleApp.live_categories_filter from the stored hidden live categories; it has to
        // run before the next line reads that list.
        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        categoryModels = PurpleApp.live_categories_filter;
        recycler_category.setAdapter(new RecyclerVodCategoryAdapter(this, categoryModels, 0, false, is_m3u, true, new XCLiveActivityCategoryFunction(this, 1)));
        channelAdapter = new RecyclerLiveChannelAdapter(this, channels, -1, false, new XCLiveActivityChannelFunction(this, 2));
        recycler_channels.setAdapter(channelAdapter);
        // With no categories the channel list stays empty and the title is never set.
        if (categoryModels.size() > 0) showCategory(categoryModels.get(0));
        recycler_category.requestFocus();
    }

    public void showCategory(CategoryModel categoryModel) {
        // A fresh list each time, handed to the adapter below, so the previous category's list is
        // left as it was.
        channels = new ArrayList<>();
        // Sort 0 keeps the stored order by num and the empty keyword drops the name filter; the
        // archive test below is done in memory.
        for (EPGChannel channel : RealmController.with().getXCLiveChannelsByCategory(categoryModel, "", is_m3u, 0)) {
            if (channel.getTv_archive() == 1) channels.add(channel);
        }
        // E.g. a Sports category with 12 archived channels shows Sports(12).
        txt_category.setText(categoryModel.getName() + "(" + channels.size() + ")");
        channelAdapter.setChannels(channels, -1);
    }

    // Category callback: a click lists that category's channels with an archive; focus changes nothing.
    public static Unit $r8$lambda$zJgqbEXsiuUmhsE6YyTyV5roex8(XCCatchUpCategoryActivity activity, CategoryModel categoryModel, Integer pos, Boolean isClick) {
        if (isClick) activity.showCategory(categoryModel);
        return null;
    }

    // Channel callback: a click shows that channel's past programmes; focus changes nothing.
    public static Unit $r8$lambda$Uv4F2sUniNkkDrE1PxQxt2VnleU(XCCatchUpCategoryActivity activity, EPGChannel channel, Integer pos, Boolean fromRemote, Boolean isOpenPlayer) {
        // replace keeps one detail fragment in catch_up_container, so a new channel click swaps
        // out the previous programmes.
        if (fromRemote) activity.getSupportFragmentManager().beginTransaction().replace(R.id.catch_up_container, XCCatchUpDetailFragment.newInstance(channel.getStream_id(), channel.getName())).commit();
        return null;
    }
}
