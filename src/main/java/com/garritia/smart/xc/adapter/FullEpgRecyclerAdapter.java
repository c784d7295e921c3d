/*
 * Lists a channel's full programme guide, where each row is either a day heading or a programme.
 * The owner supplies the list and a time pattern, and can swap the list later through setEpgList,
 * which redraws every row. Each bind picks the row kind from epg_id and formats server times
 * through shifted. It also decodes base64 titles, ties focus to a background highlight, and sends
 * clicks to the listener with the item and its position.
 */
package com.garritia.smart.xc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.PurpleApp;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.xc.model.CatchUpEpg;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Date rows (epg_id Integer.MAX_VALUE) show the day; times are the server's plus PurpleApp.SERVER_OFFSET.
public class FullEpgRecyclerAdapter extends RecyclerView.Adapter<FullEpgRecyclerAdapter.FullEpgViewHolder> {
    public Context context;
    public List<CatchUpEpg> epgList;
    /**
     * Pattern used by shifted for both the start and the end time of a programme row.
     */
    public String timeFormat;
    /**
     * Invoked with the clicked item and the position it had when bound; the returned Unit is
     * ignored.
     */
    public Function2<CatchUpEpg, Integer, Unit> clickFunctionListener;

    public FullEpgRecyclerAdapter(Context context, List<CatchUpEpg> epgList, String timeFormat, Function2<CatchUpEpg, Integer, Unit> clickFunctionListener) {
        this.context = context;
        this.epgList = epgList;
        this.timeFormat = timeFormat;
        this.clickFunctionListener = clickFunctionListener;
    }

    public void setEpgList(List<CatchUpEpg> epgList) {
        this.epgList = epgList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FullEpgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FullEpgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_full_epg, parent, false));
    }

    // Server time text shifted by the server offset, in the given format.
    private String shifted(String format, String serverTime) {
        // The text must match "yyyy-MM-dd HH:mm:ss" exactly; it is parsed to epoch milliseconds so
        // the offset can be added as a number before formatting with the caller's pattern.
        return Utils.getDateFromMillisecond(format, Utils.getDateFromString("yyyy-MM-dd HH:mm:ss", serverTime).getTime() + PurpleApp.SERVER_OFFSET);
    }

    @Override
    public void onBindViewHolder(@NonNull FullEpgViewHolder holder, int position) {
        CatchUpEpg item = epgList.get(position);
        if (item.getEpg_id() == Integer.MAX_VALUE) {
            // Headings clear the time column, since a recycled holder may still show a programme's
            // times.
            holder.txt_time.setText("");
            holder.txt_name.setText(shifted("EEEE, yyyy-MM-dd", item.getStart()));
            // Both branches set the colour because holders are recycled; without the white reset
            // below, a heading reused as a programme would stay yellow.
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            holder.txt_time.setText(shifted(timeFormat, item.getStart()) + " ~ " + shifted(timeFormat, item.getEnd()));
            holder.txt_name.setText(Utils.decode64String(item.getTitle()));
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.white));
        }
        // INVISIBLE keeps the icon's space in the layout whether or not the programme has an
        // archive.
        holder.image_archive.setVisibility(item.getHas_archive() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnFocusChangeListener((view, b) -> holder.itemView.setBackgroundResource(b ? R.drawable.live_teim_focus_bg : R.color.trans_parent));
        // The position is captured at bind time and passed unchanged to the listener.
        holder.itemView.setOnClickListener(view -> clickFunctionListener.invoke(item, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any guide arrives.
        return epgList == null ? 0 : epgList.size();
    }

    public class FullEpgViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_time, txt_name;
        public ImageView image_archive;

        public FullEpgViewHolder(View view) {
            super(view);
            txt_time = view.findViewById(R.id.txt_time);
            txt_name = view.findViewById(R.id.txt_name);
            image_archive = view.findViewById(R.id.image_archive);
        }
    }
}
