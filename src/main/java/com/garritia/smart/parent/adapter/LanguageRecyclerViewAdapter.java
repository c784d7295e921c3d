/*
 * Presents a single-choice list of language names in CheckedTextView rows, with the selected index
 * held in checked_pos. Clicking a row moves checked_pos, refreshes the old and new rows so only
 * one shows as checked, then reports (position, true) to the callback. Focus swaps the row
 * background, and the checked row requests focus whenever it is bound. The constructor's context
 * argument is not stored.
 */
package com.garritia.smart.parent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.parentmodel.LanguageModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LanguageRecyclerViewAdapter extends RecyclerView.Adapter<LanguageRecyclerViewAdapter.HideCategoryViewHolder> {

    public List<LanguageModel> category_data;
    /**
     * Index of the checked row, taken from the constructor. A value matching no position, such as
     * -1, leaves every row unchecked.
     */
    public int checked_pos;
    public Function2<Integer, Boolean, Unit> clickFunctionListener;

    public LanguageRecyclerViewAdapter(Context context, List<LanguageModel> array_category, int checked_pos, Function2<Integer, Boolean, Unit> clickFunctionListener) {
        this.category_data = array_category;
        this.checked_pos = checked_pos;
        this.clickFunctionListener = clickFunctionListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull LanguageRecyclerViewAdapter.HideCategoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.txt_name.setText(category_data.get(position).getName());

        holder.txt_name.setChecked(checked_pos == position);

        holder.itemView.setOnClickListener(view -> {
            // The old index is saved before being overwritten so both rows rebind. For example,
            // with 2 checked, clicking 5 notifies rows 2 and 5, and 2 unchecks while 5 checks.
            // Clicking the checked row notifies it twice.
            int current_pos = checked_pos;
            checked_pos = position;
            notifyItemChanged(current_pos);
            notifyItemChanged(checked_pos);

            // Clicks always pass true. This adapter never calls the listener with false.
            clickFunctionListener.invoke(position, true);
        });

        // Replaces the whole row background on focus and restores the channel-item colour when
        // focus leaves.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.itemView.setBackgroundResource(R.drawable.live_teim_focus_bg);
            } else {
                holder.itemView.setBackgroundResource(R.color.item_channel_bg);

            }
        });

        // After a click, the rebind of the newly checked row also pulls focus onto it.
        if (checked_pos == position)
            holder.itemView.requestFocus();

    }

    @NonNull
    @Override
    public LanguageRecyclerViewAdapter.HideCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View LayoutCategory;
        // attachToRoot is false so RecyclerView adds the row itself.
        LayoutCategory = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hide_category, viewGroup, false);

        return new HideCategoryViewHolder(LayoutCategory);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (category_data == null) ? 0 : category_data.size();
    }


    /**
     * Holds only the checkable text view, which shows both the name and the checked state.
     */
    public class HideCategoryViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView txt_name;

        public HideCategoryViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
        }
    }

}
