/*
 * Binds a list of EPG channels to home-screen tiles that show each channel's name and logo, and
 * reports focus and clicks back to the caller. The caller's callback gets the channel, its
 * position and a flag that is false on focus and true on click. A click stores the position in
 * selected_pos and rebinds both the old and the new row. Binding then gives the stored row the
 * focused style, so the highlight follows the last click. Logos come from the channel's stream
 * icon, with a bundled drawable as placeholder and fallback.
 */
package com.garritia.smart.stalker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garritia.smart.R;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.EPGChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class StalkerHomeLiveRecyclerAdapter extends RecyclerView.Adapter<StalkerHomeLiveRecyclerAdapter.HomeLiveViewHolder> {

    public Context context;
    public List<EPGChannel> epgChannelList;
    /**
     * Invoked as (channel, position, clicked), where clicked is false when a tile gains focus and
     * true when it is clicked.
     */
    public Function3<EPGChannel, Integer, Boolean, Unit> clickFunctionListener;
    /**
     * Adapter position of the last clicked tile; -1 means no tile is selected, so every row starts
     * in the plain style.
     */
    public int selected_pos = -1;

    public class HomeLiveViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public ImageView image_logo;

        public HomeLiveViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            image_logo = itemView.findViewById(R.id.image_logo);
        }
    }

    public StalkerHomeLiveRecyclerAdapter(Context context, List<EPGChannel> epgChannelList, Function3<EPGChannel, Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.epgChannelList = epgChannelList;
        this.clickFunctionListener = clickFunctionListener;
    }

    @NonNull
    @Override
    public HomeLiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeLiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeLiveViewHolder holder, int position) {
        holder.txt_name.setText(epgChannelList.get(position).getName());
        EPGChannel epgChannel = epgChannelList.get(position);

        // A null or empty icon skips any network load and shows the bundled fallback logo straight
        // away.
        if (epgChannel.getStream_icon() == null || epgChannel.getStream_icon().isEmpty()) {
            Glide.with(context).load(R.drawable.no_tv_logo).error(R.drawable.no_tv_logo).placeholder(R.drawable.no_tv_logo).into(holder.image_logo);
        } else {
            PreferenceHelper preferenceHelper = new PreferenceHelper(context);
            // The relative-name rule applies only when the stored portal type equals "stalker",
            // ignoring case; any other portal type loads the icon string exactly as stored.
            if (preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("stalker")) {
                // Relative logo names are resolved against the portal's logo directory
                String imageUrl = epgChannel.getStream_icon().startsWith("http") ? epgChannel.getStream_icon() : (preferenceHelper.getSharedPreferenceServerUrl() + "/stalker_portal/misc/logos/120/" + epgChannel.getStream_icon());
                // Any icon starting with "http", which includes "https", is used unchanged;
                // otherwise a server URL S and icon 5.png give
                // S/stalker_portal/misc/logos/120/5.png.
                Glide.with(context).load(imageUrl).error(R.drawable.no_tv_logo).placeholder(R.drawable.no_tv_logo).into(holder.image_logo);
            } else {
                Glide.with(context).load(epgChannel.getStream_icon()).error(R.drawable.no_tv_logo).placeholder(R.drawable.no_tv_logo).into(holder.image_logo);
            }
        }
        // Focus only previews: it fires the callback with clicked=false and restyles this tile but
        // leaves selected_pos alone, so losing focus drops the highlight even from the clicked
        // tile until that row is rebound.
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            if (b) {
                clickFunctionListener.invoke(epgChannel, position, false);
                holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // The old selection is kept so that both rows can be rebound; on the first click it is
            // still -1.
            int previousSelection = selected_pos;
            selected_pos = position;

            notifyItemChanged(previousSelection);
            notifyItemChanged(selected_pos);

            // The callback runs after the rebind requests, with clicked=true.
            clickFunctionListener.invoke(epgChannel, position, true);
        });
        // Style is reset on every bind because holders are recycled; without the else branch a
        // reused view would keep another row's highlight.
        if (selected_pos == position) {
            holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return epgChannelList == null ? 0 : epgChannelList.size();
    }
}
