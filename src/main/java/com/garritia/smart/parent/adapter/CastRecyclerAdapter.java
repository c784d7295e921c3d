/*
 * Shows cast entries as a round avatar plus a name, loading each profile image with Glide and
 * falling back to the default cast icon. A null or empty list switches the adapter to placeholder
 * mode, where it reports eight rows that show only that icon. Clicks and focus changes both go to
 * the single three-argument callback: a click passes the item, its position and true, while
 * gaining focus passes null, the position and false. setMovieData swaps the list and redraws every
 * row.
 */
package com.garritia.smart.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garritia.smart.R;
import com.garritia.smart.parent.apps.Constants;
import com.garritia.smart.parent.parentmodel.CastModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public class CastRecyclerAdapter extends RecyclerView.Adapter<CastRecyclerAdapter.VodStalkerHolder> {
    public Context context;
    /**
     * May be null or empty, and both cases put the adapter in placeholder mode. In that mode
     * getItemCount returns eight and binding never calls datas.get.
     */
    private List<CastModel> datas;
    /**
     * Receives (item, position, true) on click and (null, position, false) on focus gain, so the
     * receiver must accept a null item.
     */
    public Function3<CastModel, Integer, Boolean, Unit> clickListenerFunction;

    public CastRecyclerAdapter(Context context, List<CastModel> listData, Function3<CastModel, Integer, Boolean, Unit> clickListenerFunction) {
        super();
        this.datas = listData;
        this.context = context;
        this.clickListenerFunction = clickListenerFunction;
    }


    /**
     * Stores the given reference as is and rebinds all rows. Passing null or an empty list
     * switches to the eight placeholder rows.
     */
    public void setMovieData(List<CastModel> movieData) {
        this.datas = movieData;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull VodStalkerHolder holder, int position) {
        // Placeholder rows get only the default icon. A recycled row's name and click listener are
        // cleared, but the focus listener below is still attached.
        if (datas == null || datas.size() == 0) {
            Glide.with(context).load(R.drawable.cast_icon).into(holder.image_cast);
            holder.txt_name.setText("");
            holder.itemView.setOnClickListener(null);
        } else {
            final CastModel item = datas.get(position);

            // Only a non-null, non-empty path is appended to the image prefix constant. The
            // placeholder and error drawables are both the cast icon, so a slow or failed load
            // still shows the default avatar.
            if (item.getProfile_path() != null && !item.getProfile_path().equals("")) {
                Glide.with(context)
                        .load(Constants.IMDB_IMAGE_PREF + item.getProfile_path())
                        .placeholder(R.drawable.cast_icon)
                        .error(R.drawable.cast_icon)
                        .into(holder.image_cast);
            } else
                Glide.with(context).load(R.drawable.cast_icon).into(holder.image_cast);

            holder.txt_name.setText(item.getName());

            holder.itemView.setOnClickListener(view -> {

                // The item and position are the values captured when this row was bound.
                clickListenerFunction.invoke(item, position, true);


            });
        }

        // Set in both branches, so placeholder rows also report focus, with a null item. The white
        // circle marks the focused avatar, and losing focus restores the transparent colour.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                clickListenerFunction.invoke(null, position, false);

                holder.image_cast.setBackgroundResource(R.drawable.circle_white);
            } else {
                holder.image_cast.setBackgroundResource(R.color.trans_parent);
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public VodStalkerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        return new CastRecyclerAdapter.VodStalkerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cast, parent, false));
    }

    /**
     * Returns the held list reference, which may be null.
     */
    public List<CastModel> getData() {
        return datas;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give the placeholder count, matching the check in
        // onBindViewHolder.
        if (datas != null && datas.size() != 0)
            return datas.size();
        else {
            // placeholder cells while no cast is available
            return 8;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so a row's id changes whenever its position does.
        return position;
    }

    /**
     * Looks up the name text and the round avatar once per inflated row.
     */
    public class VodStalkerHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public CircleImageView image_cast;

        public VodStalkerHolder(View view) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            image_cast = view.findViewById(R.id.image_cast);
        }
    }
}
