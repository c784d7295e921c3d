/*
 * Lists CatchUpEpg entries, each row showing a Base64-decoded title and a start-to-stop range
 * formatted by Utils.Offset from second timestamps. Row 0 is drawn in yellow and requests focus
 * each time it is bound; every other row is white. setEpgList swaps the list and rebinds all rows,
 * and a null list gives zero rows.
 */
package com.garritia.smart.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.xc.model.CatchUpEpg;

import java.util.List;

public class EpgRecyclerAdapter extends RecyclerView.Adapter<EpgRecyclerAdapter.EpgViewHolder> {
    public Context context;
    /**
     * Null is allowed and yields no rows.
     */
    public List<CatchUpEpg> epgList;

    public EpgRecyclerAdapter(Context context, List<CatchUpEpg> epgList) {
        this.context = context;
        this.epgList = epgList;
    }

    public void setEpgList(List<CatchUpEpg> epgList) {
        this.epgList = epgList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EpgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpgViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_epg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EpgViewHolder holder, int position) {
        CatchUpEpg item = epgList.get(position);

        // The title is stored encoded and is decoded with Utils.decode64String before display.
        holder.txt_name.setText(Utils.decode64String(item.getTitle()));
        try {
            // Timestamps are multiplied by 1000L to get milliseconds in long arithmetic, e.g. 90
            // becomes 90000. Any exception blanks txt_time, so a recycled row shows no old time.
            holder.txt_time.setText(Utils.Offset(item.getStart_timestamp() * 1000L, context) + " ~ " + Utils.Offset(item.getStop_timestamp() * 1000L, context));
        } catch (Exception e) {
            holder.txt_time.setText("");
        }
        // Colours are set in both branches because views are recycled. Without the else, a
        // recycled first row would stay yellow at another position. Binding row 0 also pulls focus
        // to it every time.
        if (position == 0) {

            holder.txt_name.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.txt_time.setTextColor(context.getResources().getColor(R.color.yellow));

            holder.itemView.requestFocus();
        } else {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.white));
            holder.txt_time.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so onBindViewHolder is never called against null.
        return (epgList == null) ? 0 : epgList.size();
    }

    /**
     * Caches the time and title views found once per inflated row.
     */
    public class EpgViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_time, txt_name;

        public EpgViewHolder(View view) {
            super(view);

            txt_time = view.findViewById(R.id.txt_time);
            txt_name = view.findViewById(R.id.txt_name);

        }
    }
}
