package com.garritia.smart.stalker.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garritia.smart.R;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.parent.view.LiveVerticalGridView;

/**
 * Live TV screen with a category list, a channel list and a player view.
 */
public class StalkerLiveActivity extends AppCompatActivity {

    LiveVerticalGridView category_list,channel_list;

    public StyledPlayerView playerView;
    TextView txt_name;
    public PreferenceHelper preferenceHelper;
    WordModels wordModels;
    Handler handler = new Handler();


    private void initView() {
        ConstraintLayout fullContainer = findViewById(R.id.fullContainer);
        playerView = findViewById(R.id.player_view);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Embedded subtitle styles are turned off so the colors and size from preferences apply.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        // The stored colors must be strings that Color.parseColor accepts, or it throws
        // IllegalArgumentException. The window color is 0, edge type 0 (none), edge color 0, and
        // null means the default typeface.
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.parseColor(preferenceHelper.getSharedPreferenceSubtitleColor()), Color.parseColor(preferenceHelper.getSharedPreferenceSubtitleBgColor()), 0, 0, 0, null);
        // Unit 3 is TypedValue.COMPLEX_UNIT_PT, so the stored size is in points.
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

        // This must be created before initView, which reads the subtitle preferences.
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        initView();


    }

}
