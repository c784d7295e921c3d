/*
 * Tracks the selected child of a RecyclerView through a shared one-slot array, clearing the
 * previous view's selected flag and setting it on the new one.
 */
package com.garritia.smart.xc.activities;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

class XCLiveActivityChildSelectedListenerSecond extends OnChildViewHolderSelectedListener {
    /**
     * The caller supplies this array. Its first element is the view this listener treats as
     * currently selected.
     */
    public final View[] previousSelectedView;

    public XCLiveActivityChildSelectedListenerSecond(View[] view) {
        this.previousSelectedView = view;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
        super.onChildViewHolderSelected(recyclerView, viewHolder, position, subposition);
        // While slot 0 is null the callback does nothing beyond the superclass call. Once it is
        // seeded, every selection hands the flag from the old view to the newly selected view.
        if (this.previousSelectedView[0] != null) {
            this.previousSelectedView[0].setSelected(false);
            this.previousSelectedView[0] = viewHolder.itemView;
            this.previousSelectedView[0].setSelected(true);
        }
    }
}
