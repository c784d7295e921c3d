/*
 * Moves the selected state in a RecyclerView to each newly selected child, once a view has been
 * placed in the shared slot.
 */
package com.garritia.smart.xc.activities;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

class XCLiveActivityChildSelectedListenerFirst extends OnChildViewHolderSelectedListener {
    /**
     * A one-element array is passed in by the creator. The stored view can therefore be seeded or
     * replaced from outside this listener.
     */
    public final View[] previousSelectedView;

    public XCLiveActivityChildSelectedListenerFirst(View[] view) {
        this.previousSelectedView = view;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
        super.onChildViewHolderSelected(recyclerView, viewHolder, position, subposition);
        // Nothing happens while slot 0 is null, so selection is only tracked after someone seeds
        // the slot. After that, the old view is cleared before the new item view is stored and
        // marked selected.
        if (this.previousSelectedView[0] != null) {
            this.previousSelectedView[0].setSelected(false);
            this.previousSelectedView[0] = viewHolder.itemView;
            this.previousSelectedView[0].setSelected(true);
        }
    }
}
