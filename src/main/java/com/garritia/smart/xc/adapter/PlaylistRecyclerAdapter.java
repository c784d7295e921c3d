/*
 * Shows each stored playlist's name and address as a focusable row. One three-argument callback
 * serves two events, told apart by its last argument. Gaining focus also swaps the background
 * between the rounded focused and plain drawables and switches the name colour. getItemCount reads
 * urlModels directly, so the list passed in must not be null when the RecyclerView first asks for
 * a count.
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
import com.garritia.smart.parent.parentmodel.AppInfoModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// The stored playlists: focus reports (playlist, position, false), a click (playlist, position, true).
public class PlaylistRecyclerAdapter extends RecyclerView.Adapter<PlaylistRecyclerAdapter.PlaylistViewHolder> {

    public Context context;
    public List<AppInfoModel.UrlModel> urlModels;
    public Function3<AppInfoModel.UrlModel, Integer, Boolean, Unit> clickFunctionListener;

    public PlaylistRecyclerAdapter(Context context, List<AppInfoModel.UrlModel> urlModels, Function3<AppInfoModel.UrlModel, Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.urlModels = urlModels;
        this.clickFunctionListener = clickFunctionListener;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        AppInfoModel.UrlModel item = urlModels.get(position);
        holder.txt_name.setText(item.getName());
        holder.txt_url.setText(item.getUrl());
        // Listeners are replaced on every bind, so a recycled holder reports the playlist it now
        // shows, not the one it held before.
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            holder.itemView.setBackgroundResource(b ? R.drawable.round_home_focused_bg : R.drawable.round_home_bg);
            // Losing focus restores both the background and the text colour, so only the focused
            // row looks highlighted.
            holder.txt_name.setTextColor(ContextCompat.getColor(context, b ? R.color.white : R.color.text_color));
            if (b) {
                clickFunctionListener.invoke(item, position, false);
            }
        });
        holder.itemView.setOnClickListener(view -> clickFunctionListener.invoke(item, position, true));
    }

    @Override
    public int getItemCount() {
        return urlModels.size();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_url;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_url = itemView.findViewById(R.id.txt_url);
        }
    }
}
