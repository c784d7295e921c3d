/*
 * Extends MenuRecyclerAdapter with the item_setting layout and one badge. After the parent binds
 * the name, the icon and the listeners, image_mark is shown only on the row whose position equals
 * marked_pos. setSettingData swaps the list and rebinds every row.
 */
package com.garritia.smart.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.HomeMenu;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Settings grid: the menu row's items and callbacks; the entry at marked_pos shows a badge.
public class SettingRecyclerAdapter extends MenuRecyclerAdapter {

    /**
     * Position of the badged row. A value beyond the list shows no badge, and changing the field
     * does not rebind by itself.
     */
    public int marked_pos;

    public SettingRecyclerAdapter(Context context, List<HomeMenu> settingList, int marked_pos, Function3<HomeMenu, Integer, Boolean, Unit> clickFunctionListener) {
        super(context, settingList, clickFunctionListener);
        this.marked_pos = marked_pos;
    }

    public void setSettingData(List<HomeMenu> settingList) {
        this.menuList = settingList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // GONE on the other rows is needed because holders are reused; otherwise a holder that
        // once showed the badge would keep it. A null image_mark would throw here.
        holder.itemView.findViewById(R.id.image_mark).setVisibility(position == marked_pos ? View.VISIBLE : View.GONE);
    }
}
