/*
 * Binds movies to home-screen poster tiles that show title, rating, poster and a favourite marker,
 * and reports focus and clicks to a caller-supplied callback. Focus calls back with false and
 * restyles the tile. A click calls back with true and moves selected_pos, then rebinds the
 * previous and the new row so that only the clicked tile keeps the focused style. Posters whose
 * path starts with "/" are loaded from the stored server URL, and all others are loaded as given,
 * with a default background for empty or failed loads.
 */
package com.garritia.smart.stalker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garritia.smart.R;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.stalker.model.Movie;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class StalkerHomeVodRecyclerAdapter extends RecyclerView.Adapter<StalkerHomeVodRecyclerAdapter.HomeVodViewHolder> {

    public Context context;
    public List<Movie> homeMovies;
    /**
     * Invoked as (movie, position, clicked), where clicked is false on focus and true on click.
     */
    public Function3<Movie, Integer, Boolean, Unit> clickFunctionListener;
    /**
     * Position of the last clicked tile, or -1 when none has been clicked.
     */
    public int selected_pos = -1;
    public class HomeVodViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public TextView txt_rating;
        public RoundedImageView image_vod;
        public ImageView image_fav;

        public HomeVodViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_rating = itemView.findViewById(R.id.txt_rating);
            image_vod = itemView.findViewById(R.id.image_vod);
            image_fav = itemView.findViewById(R.id.image_fav);
            ProgressBar seekBar = itemView.findViewById(R.id.seekBar);
        }
    }

    public StalkerHomeVodRecyclerAdapter(Context context, List<Movie> homeMovies, Function3<Movie, Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.homeMovies = homeMovies;
        this.clickFunctionListener = clickFunctionListener;
    }

    @NonNull
    @Override
    public HomeVodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeVodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_stalker,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeVodViewHolder holder, int position) {
        Movie movie = homeMovies.get(position);
        holder.txt_name.setText(movie.getName());
        holder.txt_rating.setText(movie.getRate());
        // A null or empty screenshot URI loads the default background with no network request.
        if (movie.getScreenshot_uri() == null || movie.getScreenshot_uri().equals("")) {
            Glide.with(context).load(R.drawable.default_bg).into(holder.image_vod);
        } else {
            // Server-relative paths are prefixed with the portal URL
            if (movie.getScreenshot_uri().startsWith("/")) {
                PreferenceHelper preferenceHelper = new PreferenceHelper(context);
                // Plain concatenation with no separator added: a server URL S and URI /img/p.jpg
                // give S/img/p.jpg.
                String imageUrl = (preferenceHelper.getSharedPreferenceServerUrl() + movie.getScreenshot_uri());
                Glide.with(context).load(imageUrl).placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(holder.image_vod);
            } else {
                // URIs that do not start with "/" are handed to Glide unchanged.
                Glide.with(context).load(movie.getScreenshot_uri()).placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(holder.image_vod);
            }
        }
        // Only a fav value of exactly 1 shows the marker; any other value hides it with GONE, so
        // it takes no layout space.
        if (movie.getFav() == 1) {
            holder.image_fav.setVisibility(View.VISIBLE);
        } else {
            holder.image_fav.setVisibility(View.GONE);
        }

        // Focus toggles the title's selected state together with its colour and background, but
        // does not change selected_pos.
        holder.itemView.setOnFocusChangeListener((view, b) -> {
            if (b) {
                clickFunctionListener.invoke(movie, position, false);
                holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                holder.txt_name.setSelected(true);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
                holder.txt_name.setSelected(false);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
        });

        holder.itemView.setOnClickListener(view -> {
            // The previous selection is kept so both affected rows get rebound; before the first
            // click it is -1.
            int previousSelection = selected_pos;
            selected_pos = position;

            notifyItemChanged(previousSelection);
            notifyItemChanged(selected_pos);

            // The caller is told about the click only after both rebinds have been requested.
            clickFunctionListener.invoke(movie, position, true);
        });

        // This runs on every bind because holders are recycled, and it restores the selected-state
        // styling that a rebind after a click relies on.
        if (selected_pos == position) {
            holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
            holder.txt_name.setSelected(true);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
            holder.txt_name.setSelected(false);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        // A null movie list counts as empty.
        return homeMovies == null ? 0 : homeMovies.size();
    }
}
