/*
 * The parent's single-choice list, shown under a title that the caller supplies. The caller's
 * items and starting position go straight into the parent's fields.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garritia.smart.R;
import com.garritia.smart.parent.adapter.LiveSortDlgFragment;

import java.util.List;

// The single-choice list under a title (external player, update period).
public class ExternalPlayerDlgFragment extends LiveSortDlgFragment {

    public String title;

    public static ExternalPlayerDlgFragment newInstance(Context context, List<String> items, String title, int pos, ItemPositionListener listener) {
        ExternalPlayerDlgFragment fragment = new ExternalPlayerDlgFragment();
        fragment.context = context;
        // The list that the parent displays and picks from.
        fragment.sortStrings = items;
        fragment.title = title;
        // The row marked as chosen when the dialog opens.
        fragment.selected_position = pos;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the list first, then the header text is replaced by title.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_header)).setText(title);
        return view;
    }
}
