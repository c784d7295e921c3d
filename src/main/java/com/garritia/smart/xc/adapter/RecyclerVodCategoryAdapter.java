/*
 * Lists categories, or seasons and episodes through subclasses, by name, showing the selected
 * row's name and count in yellow. When counts are shown, each item must be a CategoryModel. Its
 * count comes from a database query run on each bind, for movies or series depending on is_movie,
 * with is_m3u passed through. A click stores the new selection, redraws the whole list and calls
 * back with true; gaining focus calls back with false.
 */
package com.garritia.smart.xc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.remote.RealmController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Categories with their counts; with hide_count no count (live categories, seasons, or (RecyclerEpisodeAdapter) episodes).
public class RecyclerVodCategoryAdapter<T> extends RecyclerView.Adapter<RecyclerVodCategoryAdapter.CategoryViewHolder> {
    public Context context;
    public List<T> categoryModels;
    /**
     * Index of the yellow row; after construction it changes only when a row in this adapter is
     * clicked.
     */
    public int selected_pos;
    public boolean is_movie, is_m3u, hide_count;
    public Function3<T, Integer, Boolean, Unit> clickListenerFunction;

    public RecyclerVodCategoryAdapter(Context context, List<T> categoryModels, int selected_pos, boolean is_movie, boolean is_m3u, boolean hide_count, Function3<T, Integer, Boolean, Unit> clickListenerFunction) {
        this.context = context;
        this.categoryModels = categoryModels;
        this.selected_pos = selected_pos;
        this.is_movie = is_movie;
        this.is_m3u = is_m3u;
        this.hide_count = hide_count;
        this.clickListenerFunction = clickListenerFunction;
    }

    public void setCategoryModels(List<T> categoryModels) {
        this.categoryModels = categoryModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        T item = categoryModels.get(position);
        holder.txt_name.setText(name(item));
        if (hide_count) {
            holder.txt_count.setVisibility(View.GONE);
        } else {
            CategoryModel category = (CategoryModel) item;
            // The query runs again on every bind and only the size of its result is used; the
            // empty string and 0 are passed as they stand.
            int count = is_movie ? RealmController.with().getXCMovieModelsByCategory(category, "", is_m3u, 0).size()
                    : RealmController.with().getXCSeriesModelsByCategory(category, "", is_m3u, 0).size();
            holder.txt_count.setText(String.valueOf(count));
        }
        int color = ContextCompat.getColor(context, selected_pos == position ? R.color.yellow : R.color.white);
        holder.txt_name.setTextColor(color);
        holder.txt_count.setTextColor(color);

        holder.itemView.setOnClickListener(v -> {
            selected_pos = position;
            // The whole list redraws so the previously selected row loses its yellow as well.
            notifyDataSetChanged();
            clickListenerFunction.invoke(item, position, true);
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The background follows focus only; the selection shows through the text colour.
            holder.itemView.setBackgroundResource(hasFocus ? R.drawable.round_home_focused_bg : R.color.trans_parent);
            if (hasFocus) clickListenerFunction.invoke(item, position, false);
        });
    }

    String name(T item) {
        // Default for category lists; subclasses whose items are not CategoryModel must override
        // it.
        return ((CategoryModel) item).getName();
    }

    @Override
    public int getItemCount() {
        return categoryModels == null ? 0 : categoryModels.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_count;

        public CategoryViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            txt_count = view.findViewById(R.id.txt_count);
        }
    }
}
