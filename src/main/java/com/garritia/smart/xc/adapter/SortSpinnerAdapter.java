package com.garritia.smart.xc.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.garritia.smart.R;

import java.util.List;

// Labels of the sort orders; the position is the stored order.
public class SortSpinnerAdapter extends ArrayAdapter<String> {
    public SortSpinnerAdapter(Context context, List<String> sortLists) {
        super(context, R.layout.item_sort_spinner, R.id.txt_name, sortLists);
    }
}
