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

// Settings grid; the entry at marked_pos shows a badge. Focus reports (item, pos, false), a click (item, pos, true).
public class SettingRecyclerAdapter extends RecyclerView.Adapter<SettingRecyclerAdapter.SettingViewHolder> {

    public Context context;
    public List<HomeMenu> settingList;
    public int marked_pos;
    public Function3<HomeMenu, Integer, Boolean, Unit> clickFunctionListener;

    public SettingRecyclerAdapter(Context context, List<HomeMenu> settingList, int marked_pos, Function3<HomeMenu, Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.settingList = settingList;
        this.marked_pos = marked_pos;
        this.clickFunctionListener = clickFunctionListener;
    }

    public void setSettingData(List<HomeMenu> settingList) {
        this.settingList = settingList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        HomeMenu item = settingList.get(position);
        holder.txt_name.setText(item.getName());
        holder.image_icon.setImageResource(item.getIcon());
        holder.image_mark.setVisibility(position == marked_pos ? View.VISIBLE : View.GONE);
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            holder.itemView.setBackgroundResource(b ? R.drawable.round_home_focused_bg : R.drawable.round_home_bg);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, b ? R.color.white : R.color.text_color));
            if (b) {
                clickFunctionListener.invoke(item, position, false);
            }
        });
        holder.itemView.setOnClickListener(view -> clickFunctionListener.invoke(item, position, true));
    }

    @Override
    public int getItemCount() {
        return settingList.size();
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public ImageView image_icon, image_mark;

        public SettingViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            image_icon = itemView.findViewById(R.id.image_icon);
            image_mark = itemView.findViewById(R.id.image_mark);
        }
    }
}
