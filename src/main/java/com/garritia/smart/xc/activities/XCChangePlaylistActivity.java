package com.garritia.smart.xc.activities;

import android.os.Bundle;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.BaseActivity;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;
import com.garritia.smart.xc.adapter.PlaylistRecyclerAdapter;

import java.util.List;

import kotlin.Unit;

// The launcher: the stored app info's playlists; a clicked one is stored as the current one and loaded.
public class XCChangePlaylistActivity extends BaseActivity {

    public LiveVerticalGridView recycler_playlist;
    public List<AppInfoModel.UrlModel> urlModels;
    public PlaylistRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_change_playlist);
        Utils.FullScreenCall(this);
        recycler_playlist = findViewById(R.id.recycler_playlist);
        progressBar = findViewById(R.id.progressBar);
        txt_message = findViewById(R.id.txt_message);
        urlModels = preferenceHelper.getSharedPreferenceAppInfo().getUrls();
        adapter = new PlaylistRecyclerAdapter(this, urlModels, new XCLiveActivityCategoryFunction(this, 2));
        recycler_playlist.setAdapter(adapter);
        recycler_playlist.requestFocus();
    }

    // Stores the clicked playlist as the current one and loads it; focus changes nothing; used by XCLiveActivityCategoryFunction
    public static Unit $r8$lambda$8C9NyK9DJohtrDFplr9EQWwyCU4(XCChangePlaylistActivity activity, AppInfoModel.UrlModel urlModel, Integer position, Boolean clicked) {
        if (clicked) {
            String type = urlModel.getType() == null ? "xc" : urlModel.getType().toLowerCase();
            activity.preferenceHelper.setSharedPreferencePortalType(type);
            // A Stalker portal is kept as scheme://host:port; the current playlist keeps its full address.
            activity.preferenceHelper.setSharedPreferenceServerUrl(type.equals("stalker") ? originOf(urlModel.getUrl()) : urlModel.getUrl());
            activity.preferenceHelper.setSharedPreferenceUsername(urlModel.getUsername());
            activity.preferenceHelper.setSharedPreferencePassword(urlModel.getPassword());
            activity.preferenceHelper.setSharedPreferenceCurrentPlaylist(urlModel);
            activity.loadPlaylist();
        }
        return null;
    }
}
