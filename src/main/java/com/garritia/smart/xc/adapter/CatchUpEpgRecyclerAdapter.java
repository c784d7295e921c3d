/*
 * Lists a channel's archived programmes using FullEpgRecyclerAdapter's rows and adds focus
 * reporting. The single listener given to the constructor serves both cases: the superclass gets a
 * click wrapper that passes true, and the stored reference is called with false on focus.
 */
package com.garritia.smart.xc.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garritia.smart.R;
import com.garritia.smart.xc.model.CatchUpEpg;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Archived programmes of one channel: focus reports (programme, pos, false), a click (programme, pos, true).
public class CatchUpEpgRecyclerAdapter extends FullEpgRecyclerAdapter {
    public Function3<CatchUpEpg, Integer, Boolean, Unit> focusFunctionListener;

    public CatchUpEpgRecyclerAdapter(Context context, List<CatchUpEpg> epgList, Function3<CatchUpEpg, Integer, Boolean, Unit> clickFunctionListener) {
        // The "MM/dd HH:mm" pattern is passed to the superclass along with the entries.
        super(context, epgList, "MM/dd HH:mm", (epg, pos) -> clickFunctionListener.invoke(epg, pos, true));
        focusFunctionListener = clickFunctionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull FullEpgViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set at every bind, so a reused holder reports its current position; the background
        // follows the focus as it moves.
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            holder.itemView.setBackgroundResource(b ? R.drawable.live_teim_focus_bg : R.color.trans_parent);
            if (b) focusFunctionListener.invoke(epgList.get(position), position, false);
        });
    }
}
