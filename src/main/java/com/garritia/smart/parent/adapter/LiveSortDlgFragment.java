/*
 * Wraps LiveSortRecyclerAdapter in a dialog. newInstance puts the context, strings, checked index
 * and listener into fields, onCreate picks the full-screen style, and onCreateView passes these
 * fields to the adapter with onItemSelected as its callback.
 */
package com.garritia.smart.parent.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;

import java.util.List;

import kotlin.Unit;

// Full-screen single-choice list; a clicked row closes it and reports its index.
public class LiveSortDlgFragment extends DialogFragment {

    public Context context;
    public List<String> sortStrings;
    public int selected_position = 0;
    public ItemPositionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * The fields are filled directly. sortStrings and listener are later used without null checks.
     */
    public static LiveSortDlgFragment newInstance(Context context, List<String> sortStrings, int selected, ItemPositionListener listener) {
        LiveSortDlgFragment fragment = new LiveSortDlgFragment();
        fragment.context = context;
        fragment.sortStrings = sortStrings;
        fragment.selected_position = selected;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_list, container, false);
        RecyclerView recycler_list = view.findViewById(R.id.recycler_list);
        recycler_list.setLayoutManager(new LinearLayoutManager(context));
        recycler_list.setAdapter(new LiveSortRecyclerAdapter(context, sortStrings, selected_position, this::onItemSelected));
        // Brings the checked row into view so the adapter binds it and gives it focus, even at
        // index 12 of a long list.
        recycler_list.scrollToPosition(selected_position);
        return view;
    }

    /**
     * Focus reports arrive with is_selected false and are ignored, so only a click closes the
     * dialog. The dialog is dismissed before the listener runs. It returns null because the
     * Function2 type wants a Unit, and the adapter never reads the result.
     */
    private Unit onItemSelected(Integer position, Boolean is_selected) {
        if (is_selected) {
            dismiss();
            listener.onItemPosition(position);
        }
        return null;
    }

    public interface ItemPositionListener {
        void onItemPosition(int position);
    }
}
