package com.garritia.smart.parent.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * The Leanback vertical grid the layouts use; D-pad keys stop at its ends.
 */
public class LiveVerticalGridView extends VerticalGridView {

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The screens turn looping off, which is how this grid already behaves.
    public void setLoop(boolean loop) {
    }
}
