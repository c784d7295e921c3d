/*
 * Leanback horizontal grid with no added behaviour, giving layouts a class to inflate through its
 * attribute constructor.
 */
package com.garritia.smart.parent.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The Leanback horizontal grid the layouts use.
 */
public class LiveHorizontalGridView extends HorizontalGridView {

    public LiveHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
