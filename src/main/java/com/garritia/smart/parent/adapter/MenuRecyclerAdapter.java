/*
 * Shows each HomeMenu as an icon and a name. Focus switches between the focused and plain rounded
 * backgrounds and between white and text_color text. Both focus and click go to one Function3
 * callback with the item and its position, and the Boolean tells the two apart. The adapter keeps
 * no selection of its own, and SettingRecyclerAdapter reuses this binding.
 */
package com.garritia.smart.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garritia.smart.R;
import com.garritia.smart.parent.apps.HomeMenu;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Home menu row. Focus reports (item, pos, false), a click (item, pos, true).
public class MenuRecyclerAdapter extends RecyclerView.Adapter<MenuRecyclerAdapter.MenuViewHolder> {

    public Context context;
    /**
     * Read at every bind; SettingRecyclerAdapter replaces it and then calls notifyDataSetChanged.
     */
    public List<HomeMenu> menuList;
    public Function3<HomeMenu, Integer, Boolean, Unit> clickFunctionListener;

    public MenuRecyclerAdapter(Context context, List<HomeMenu> menuList, Function3<HomeMenu, Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.menuList = menuList;
        this.clickFunctionListener = clickFunctionListener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        HomeMenu item = menuList.get(position);
        holder.txt_name.setText(item.getName());
        holder.image_icon.setImageResource(item.getIcon());
        // The listeners are replaced at each bind, so a reused holder reports the item and
        // position it now shows.
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            holder.itemView.setBackgroundResource(b ? R.drawable.round_home_focused_bg : R.drawable.round_home_bg);
            // getColor resolves the colour against the adapter's context, so that context has to
            // be set.
            holder.txt_name.setTextColor(ContextCompat.getColor(context, b ? R.color.white : R.color.text_color));
            if (b) {
                clickFunctionListener.invoke(item, position, false);
            }
        });
        holder.itemView.setOnClickListener(view -> clickFunctionListener.invoke(item, position, true));
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public ImageView image_icon;

        public MenuViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            // findViewById returns null when the layout lacks the id, and onBindViewHolder would
            // then fail on that view.
            image_icon = itemView.findViewById(R.id.image_icon);
        }
    }
}
