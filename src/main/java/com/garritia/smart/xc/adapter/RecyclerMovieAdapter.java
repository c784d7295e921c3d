/*
 * Poster grid, generic over the item type. Subclasses override bind to take the name, rating,
 * image and favourite flag from their own model, then reuse show and all the input handling. A
 * click stores the selected position and reports the item. A long press calls onFavClick or
 * onUnFavClick depending on the bound flag. Every listener call is skipped while no
 * ItemClickListener is set, and the selected cell keeps the focused background and a yellow name
 * until another is clicked.
 */
package com.garritia.smart.xc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garritia.smart.R;
import com.garritia.smart.xc.model.MovieModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

// Movie grid (RecyclerSeriesAdapter: series). A long press toggles the favourite, focus reports the position.
public class RecyclerMovieAdapter<T> extends RecyclerView.Adapter<RecyclerMovieAdapter.MovieViewHolder> {
    public Context context;
    public List<T> models;
    public boolean show_rating;
    public ItemClickListener<T> itemClickListener;
    /**
     * -1 until a click or setSelectedPosition, so no cell starts highlighted.
     */
    public int selected_pos = -1;

    public RecyclerMovieAdapter(Context context, List<T> models, boolean show_rating) {
        this.context = context;
        this.models = models;
        this.show_rating = show_rating;
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateData(List<T> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selected_pos = position;
        // Every cell rebinds, since the previously selected position is not kept to refresh on its
        // own.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_stalker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieViewHolder holder, int position) {
        T item = models.get(position);
        // The flag is captured at bind time, so the long press acts on it as shown until the list
        // is rebound.
        boolean favorite = bind(holder, item);
        holder.itemView.setBackgroundResource(selected_pos == position ? R.drawable.round_home_focused_bg : R.drawable.round_home_bg);
        holder.txt_name.setTextColor(ContextCompat.getColor(context, selected_pos == position ? R.color.yellow : R.color.text_color));

        holder.itemView.setOnClickListener(v -> {
            setSelectedPosition(position);
            if (itemClickListener != null) itemClickListener.onItemClick(item, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                if (favorite) itemClickListener.onUnFavClick(item, position);
                else itemClickListener.onFavClick(item, position);
            }
            // Returning true consumes the long press, so the click listener does not also run.
            return true;
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                if (itemClickListener != null) itemClickListener.onFocusPosition(position);
            } else if (selected_pos != position) {
                holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
            }
        });
    }

    // Shows a movie (RecyclerSeriesAdapter a series); returns whether it is a favourite.
    boolean bind(MovieViewHolder holder, T item) {
        // The cast makes the base class work only with MovieModel items; any other type needs a
        // subclass that overrides bind.
        MovieModel movie = (MovieModel) item;
        return show(holder, movie.getName(), movie.getRating(), movie.getStream_icon(), movie.isIs_favorite());
    }

    boolean show(MovieViewHolder holder, String name, String rating, String image, boolean favorite) {
        holder.txt_name.setText(name);
        holder.txt_rating.setText(rating);
        holder.txt_rating.setVisibility(show_rating ? View.VISIBLE : View.GONE);
        holder.image_fav.setVisibility(favorite ? View.VISIBLE : View.GONE);
        // Glide loads the poster asynchronously, showing default_bg while loading and again if the
        // load fails.
        Glide.with(context).load(image).placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(holder.image_vod);
        return favorite;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Grid events; onFavClick and onUnFavClick come from a long press, and the favourite flag
     * bound with the item picks between them.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);

        void onFavClick(T item, int position);

        void onUnFavClick(T item, int position);

        void onFocusPosition(int pos);
    }

    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_rating;
        public RoundedImageView image_vod;
        public ImageView image_fav;

        public MovieViewHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            txt_rating = view.findViewById(R.id.txt_rating);
            image_vod = view.findViewById(R.id.image_vod);
            image_fav = view.findViewById(R.id.image_fav);
        }
    }
}
