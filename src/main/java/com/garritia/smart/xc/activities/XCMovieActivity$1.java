/*
 * Listens to the movie grid of XCMovieActivity: a click plays the item through playMovie, and a
 * focus change records focus_movie_pos for the key handler. The favourite clicks write to
 * RealmController along with the row position and mode 1 or 2. The two static methods at the end
 * redraw that row and save the current favourite movie names in preferences.
 */
package com.garritia.smart.xc.activities;

import com.garritia.smart.parent.remote.RealmController;
import com.garritia.smart.xc.adapter.RecyclerMovieAdapter;
import com.garritia.smart.xc.model.MovieModel;

public class XCMovieActivity$1 implements RecyclerMovieAdapter.ItemClickListener<MovieModel> {
    public final XCMovieActivity activity;

    public XCMovieActivity$1(XCMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MovieModel item, int position) {
        activity.playMovie(item);
    }

    @Override
    public void onFavClick(MovieModel item, int position) {
        // true adds the favourite and false removes it; apart from that, only the mode number
        // differs between the two calls.
        RealmController.with().addToFavXCMovie(item.getName(), true, new XCLiveActivityItemChangeListener(this, position, 1));
    }

    @Override
    public void onUnFavClick(MovieModel item, int position) {
        RealmController.with().addToFavXCMovie(item.getName(), false, new XCLiveActivityItemChangeListener(this, position, 2));
    }

    @Override
    public void onFocusPosition(int pos) {
        activity.focus_movie_pos = pos;
    }

    // Redraws the row and stores the favourite names after an add; used by XCLiveActivityItemChangeListener
    public static void $r8$lambda$IzrdzWozfR4oi6iJabUINNOQ7WA(XCMovieActivity$1 listener, int position) {
        listener.activity.movieAdapter.notifyItemChanged(position);
        listener.activity.preferenceHelper.setSharedPreferenceMovieFavNames(RealmController.with().getFavXCMovieNames());
    }

    // Redraws the row and stores the favourite names after a removal; used by XCLiveActivityItemChangeListener
    public static void $r8$lambda$QYNJuPMIdC_SEd0kTFRdkhqZYPw(XCMovieActivity$1 listener, int position) {
        listener.activity.movieAdapter.notifyItemChanged(position);
        listener.activity.preferenceHelper.setSharedPreferenceMovieFavNames(RealmController.with().getFavXCMovieNames());
    }
}
