/*
 * Lets the user choose which categories of one content type to hide, and keeps the hidden set in
 * the preferences as a list of category names. onCreateView reads that list and the stored
 * categories for the type, and the inner adapter shows one checkable row per category, checked
 * when its name is hidden. A click goes through toggleCategory, which flips the name in the shared
 * invisibleNames list, writes the whole list back under the type's key and calls the listener; the
 * row is then rebound. The type field picks the header, the category source and the preference key
 * in the same order.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.remote.RealmController;

import java.util.List;

// The stored categories of one type (0 live, 1 VOD, 2 series); a click toggles a name's hiding and stores it at once.
public class HideCategoryDlgFragment extends DialogFragment {

    public Context context;
    /**
     * Must be 0, 1 or 2, because it indexes the three-element header and category-type arrays in
     * onCreateView; any other value throws there.
     */
    public int type;
    public PreferenceHelper preferenceHelper;
    public List<CategoryModel> categoryModels;
    /**
     * Names of hidden categories. They are read once in onCreateView, then changed in place by
     * toggleCategory, and the adapter reads them to set each row's checked state.
     */
    public List<String> invisibleNames;
    /**
     * Called after every toggle without a null check, so it has to be set through
     * setOnCategoryChangedListener before a row can be clicked.
     */
    public OnCategoryChangedListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    /**
     * Keeps the context for the preference and word lookups, and the content type; onCreateView
     * reads both.
     */
    public static HideCategoryDlgFragment newInstance(Context context, int type) {
        HideCategoryDlgFragment fragment = new HideCategoryDlgFragment();
        fragment.context = context;
        fragment.type = type;
        return fragment;
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_list, container, false);
        RecyclerView recycler_list = view.findViewById(R.id.recycler_list);
        preferenceHelper = new PreferenceHelper(context);
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        // Headers are listed in type order, so type 1 picks the VOD label.
        String[] headers = {wordModels.getHide_live_category(), wordModels.getHide_vod_category(), wordModels.getHide_series_category()};
        ((TextView) view.findViewById(R.id.txt_header)).setText(headers[type]);
        // Type 0 reads the live list, 1 the VOD list and anything else the series list; a missing
        // key yields a new empty list.
        invisibleNames = type == 0 ? preferenceHelper.getSharedPreferenceInvisibleLiveCategories() : type == 1 ? preferenceHelper.getSharedPreferenceInvisibleVodCategories() : preferenceHelper.getSharedPreferenceInvisibleSeriesCategories();
        // The same index maps to the store's type string; for example, 2 gives "series".
        categoryModels = RealmController.with().getCategories(new String[]{"live", "vod", "series"}[type]);
        recycler_list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached only after both lists are loaded, because getItemCount and
        // onBindViewHolder read them.
        recycler_list.setAdapter(new CategoryAdapter());
        return view;
    }

    /**
     * Flips one name. List.remove returns true when the name was hidden, and the name then becomes
     * visible; otherwise the name is appended and becomes hidden. With ["Sports"] stored, clicking
     * Sports saves [] and clicking News saves ["Sports", "News"]. Matching is by name, so
     * categories that share a name are hidden together, and remove drops only the first copy of a
     * name.
     */
    private void toggleCategory(String name) {
        if (!invisibleNames.remove(name)) {
            invisibleNames.add(name);
        }
        // Saves the full list under the key that matches type, mirroring the read in onCreateView,
        // so the next time the dialog opens it shows the change.
        if (type == 0) {
            preferenceHelper.setSharedPreferenceInvisibleLiveCategories(invisibleNames);
        } else if (type == 1) {
            preferenceHelper.setSharedPreferenceInvisibleVodCategories(invisibleNames);
        } else {
            preferenceHelper.setSharedPreferenceInvisibleSeriesCategories(invisibleNames);
        }
        listener.onCategoryChanged();
    }

    /**
     * Receives one call after each toggle has been saved.
     */
    public interface OnCategoryChangedListener {
        void onCategoryChanged();
    }

    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row; the row's root is the CheckedTextView cast in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hide_category, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String name = categoryModels.get(position).getName();
            CheckedTextView txt_name = (CheckedTextView) holder.itemView;
            txt_name.setText(name);
            // A checked row means the category is hidden.
            txt_name.setChecked(invisibleNames.contains(name));
            txt_name.setOnClickListener(view -> {
                toggleCategory(name);
                // Rebinds this row so its check mark follows the new list state.
                notifyItemChanged(position);
            });
            // Swaps the background as focus moves, for remote or keyboard navigation.
            txt_name.setOnFocusChangeListener((view, b) -> view.setBackgroundResource(b ? R.drawable.live_teim_focus_bg : R.color.item_channel_bg));
        }

        @Override
        public int getItemCount() {
            return categoryModels.size();
        }
    }
}
