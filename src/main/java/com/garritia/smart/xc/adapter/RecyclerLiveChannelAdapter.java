/*
 * Lists a category's live channels, numbered from 1, with an optional favourite mark, and tracks
 * one selected row. onBindViewHolder, the focus and click handlers, and setColors all read the
 * shared selected_pos. A click records the new selection before calling back, and setColors paints
 * the selected row with the rounded background and a yellow name. Owners replace the data with
 * setChannels or move the mark with setSelectedPosition.
 */
package com.garritia.smart.xc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.parentmodel.EPGChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Focus reports (channel, pos, false, false); a click (channel, pos, true, clicked row was already selected).
public class RecyclerLiveChannelAdapter extends RecyclerView.Adapter<RecyclerLiveChannelAdapter.ChannelViewHolder> {
    public Context context;
    public List<EPGChannel> channels;
    /**
     * Adapter position of the highlighted channel; a negative value means no row is highlighted.
     */
    public int selected_pos;
    /**
     * When false, the favourite icon stays hidden even for channels flagged as favourites.
     */
    public boolean show_fav;
    public Function4<EPGChannel, Integer, Boolean, Boolean, Unit> clickFunctionListener;

    public RecyclerLiveChannelAdapter(Context context, List<EPGChannel> channels, int selected_pos, boolean show_fav, Function4<EPGChannel, Integer, Boolean, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.channels = channels;
        this.selected_pos = selected_pos;
        this.show_fav = show_fav;
        this.clickFunctionListener = clickFunctionListener;
    }

    public void setChannels(List<EPGChannel> channels, int selected_pos) {
        this.channels = channels;
        this.selected_pos = selected_pos;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int pos) {
        int previous = selected_pos;
        selected_pos = pos;
        // Only the old and new rows rebind, and a negative value skips its row; moving from -1 to
        // 4 refreshes row 4 alone.
        if (previous >= 0) notifyItemChanged(previous);
        if (pos >= 0) notifyItemChanged(pos);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        EPGChannel channel = channels.get(position);
        // Display numbers are 1-based: position 0 shows "1", position 9 shows "10".
        holder.txt_num.setText(String.valueOf(position + 1));
        holder.txt_name.setText(channel.getName());
        holder.image_fav.setVisibility(show_fav && channel.isIs_favorite() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            if (b) {
                holder.itemView.setBackgroundResource(R.drawable.live_teim_focus_bg);
                clickFunctionListener.invoke(channel, position, false, false);
            } else {
                // Losing focus does not just clear the background: setColors repaints the selected
                // look if this row is still the selected one.
                setColors(holder, position);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // Read before setSelectedPosition overwrites selected_pos. Clicking row 3 while 3 is
            // selected passes true; clicking it while 5 is selected passes false.
            boolean open = selected_pos == position;
            setSelectedPosition(position);
            clickFunctionListener.invoke(channel, position, true, open);
        });
        // Runs on every bind, so a recycled holder drops the colours of the row it showed before.
        setColors(holder, position);
    }

    private void setColors(ChannelViewHolder holder, int position) {
        holder.itemView.setBackgroundResource(selected_pos == position ? R.drawable.round_home_focused_bg : R.color.item_channel_bg);
        holder.txt_name.setTextColor(ContextCompat.getColor(context, selected_pos == position ? R.color.yellow : R.color.white));
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_num, txt_name;
        public ImageView image_fav;

        public ChannelViewHolder(View view) {
            super(view);
            txt_num = view.findViewById(R.id.txt_num);
            txt_name = view.findViewById(R.id.txt_name);
            image_fav = view.findViewById(R.id.image_fav);
        }
    }
}
