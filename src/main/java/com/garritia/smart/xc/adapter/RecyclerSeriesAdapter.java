/*
 * Fills the generic movie grid with series, overriding bind to use each series' cover as the
 * image. The nested ItemClickListener fixes the listener's item type to SeriesModel.
 */
package com.garritia.smart.xc.adapter;

import android.content.Context;

import com.garritia.smart.xc.model.SeriesModel;

import java.util.List;

// Series grid: the movie grid showing series.
public class RecyclerSeriesAdapter extends RecyclerMovieAdapter<SeriesModel> {
    public RecyclerSeriesAdapter(Context context, List<SeriesModel> seriesModels, boolean show_rating) {
        super(context, seriesModels, show_rating);
    }

    @Override
    boolean bind(MovieViewHolder holder, SeriesModel item) {
        return show(holder, item.getName(), item.getRating(), item.getCover(), item.isIs_favorite());
    }

    public interface ItemClickListener extends RecyclerMovieAdapter.ItemClickListener<SeriesModel> {
    }
}
