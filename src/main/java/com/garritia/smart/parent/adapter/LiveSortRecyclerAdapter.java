/*
 * Binds each string into a CheckedTextView row and checks only the row at selected_pos, which also
 * asks for focus. A focus change swaps the row background and reports the row with false. A click
 * moves selected_pos, rebinds the old and new rows so only one stays checked, and then reports
 * with true.
 */
package com.garritia.smart.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Single-choice list. Focus reports (pos, false); a click checks the row and reports (pos, true).
public class LiveSortRecyclerAdapter extends RecyclerView.Adapter<LiveSortRecyclerAdapter.SortViewHolder> {

    public Context context;
    public List<String> sortList;
    /**
     * Index of the checked row. A value outside the list, such as -1, leaves no row checked.
     */
    public int selected_pos;
    public Function2<Integer, Boolean, Unit> clickFunctionListener;

    public LiveSortRecyclerAdapter(Context context, List<String> sortList, int selected_pos, Function2<Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.sortList = sortList;
        this.selected_pos = selected_pos;
        this.clickFunctionListener = clickFunctionListener;
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hide_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        holder.txt_name.setText(sortList.get(position));
        holder.txt_name.setChecked(selected_pos == position);
        // Both listeners are set again on each bind because holders are reused. The lambdas
        // capture the position of this bind.
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            holder.itemView.setBackgroundResource(b ? R.drawable.live_teim_focus_bg : R.color.item_channel_bg);
            if (b) {
                // Focus that only moves onto a row reports it with false, which the dialog
                // ignores.
                clickFunctionListener.invoke(position, false);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            int previous = selected_pos;
            selected_pos = position;
            // Both rows are rebound: the previous row loses its check and the clicked row gains
            // it. Moving from 2 to 5 rebinds 2 and 5, while clicking the checked row rebinds it
            // twice with no change.
            notifyItemChanged(previous);
            notifyItemChanged(selected_pos);
            clickFunctionListener.invoke(position, true);
        });
        // The checked row asks for focus each time it is bound, including the rebind after a
        // click, so focus follows the selection.
        if (selected_pos == position) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView txt_name;

        public SortViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
