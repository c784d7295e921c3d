/*
 * Reuses the category list for one season's episodes. hide_count is true and both flags are false,
 * so no count query or CategoryModel cast runs, and name returns each episode's title instead.
 */
package com.garritia.smart.xc.adapter;

import android.content.Context;

import com.garritia.smart.xc.model.EpisodeModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Episodes of one season, by title; the chosen one is highlighted.
public class RecyclerEpisodeAdapter extends RecyclerVodCategoryAdapter<EpisodeModel> {
    public RecyclerEpisodeAdapter(Context context, List<EpisodeModel> episodeModels, int selected_pos, Function3<EpisodeModel, Integer, Boolean, Unit> clickListenerFunction) {
        super(context, episodeModels, selected_pos, false, false, true, clickListenerFunction);
    }

    @Override
    String name(EpisodeModel item) {
        return item.getTitle();
    }
}
