/*
 * Shows the languages given to newInstance in a full-screen list, titled with the current
 * language's word for changing the language. The adapter marks selected_position and passes the
 * clicked row's index to onLanguageClicked. The dialog then closes and hands that index to the
 * ItemPositionListener, which decides what choosing the language does.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.adapter.LanguageRecyclerViewAdapter;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.parentmodel.LanguageModel;

import java.util.List;

import kotlin.Unit;

// Full-screen language list; a clicked language closes it and reports its index.
public class LanguageDlgFragment extends DialogFragment {

    public Context context;
    public List<LanguageModel> languageModels;
    /**
     * The row the adapter shows as selected at first; 0 unless newInstance passes another index.
     */
    public int selected_position = 0;
    /**
     * Supplied by newInstance and called on every click without a null check.
     */
    public ItemPositionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    public static LanguageDlgFragment newInstance(Context context, List<LanguageModel> languageModels, int pos, ItemPositionListener listener) {
        LanguageDlgFragment fragment = new LanguageDlgFragment();
        fragment.context = context;
        fragment.languageModels = languageModels;
        fragment.selected_position = pos;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_list, container, false);
        ((TextView) view.findViewById(R.id.txt_header)).setText(GetSharedInfo.getWordModel(context).getChange_language());
        RecyclerView recycler_list = view.findViewById(R.id.recycler_list);
        recycler_list.setLayoutManager(new LinearLayoutManager(context));
        // this::onLanguageClicked fits the adapter's Kotlin two-argument callback, which is why
        // the handler takes a boxed Integer and Boolean and has a Unit return type.
        recycler_list.setAdapter(new LanguageRecyclerViewAdapter(context, languageModels, selected_position, this::onLanguageClicked));
        return view;
    }

    /**
     * Closes the dialog first and then reports the index; the Boolean flag plays no part here.
     */
    private Unit onLanguageClicked(Integer position, Boolean is_selected) {
        dismiss();
        listener.onItemPosition(position);
        return null;
    }

    public interface ItemPositionListener {
        void onItemPosition(int position);
    }
}
