/*
 * Turns one page of a Stalker portal's VOD genre into MovieModel rows and stores them through a
 * ListTransaction on the activity's realm. Each callback then starts the next request itself,
 * either the next page of the same genre or page 1 of the genre at index + 1, so the pages and
 * genres load one at a time. A failed request is retried, and if the retry gives up, the rest of
 * this genre is skipped.
 */
package com.garritia.smart.parent.apps;

import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.stalker.model.Movie;
import com.garritia.smart.stalker.model.MovieResponse;
import com.garritia.smart.stalker.model.VodData;
import com.garritia.smart.xc.model.MovieModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Stores one page of a VOD genre's movies, then asks for the next page or the next genre.
class StalkerMoviesCallback implements Callback<MovieResponse> {

    public final BaseActivity activity;
    public final String token;
    public final CategoryModel genre;
    public final int index;
    /**
     * One-based page number within the genre at index.
     */
    public final int page;

    public StalkerMoviesCallback(BaseActivity activity, String token, CategoryModel genre, int index, int page) {
        this.activity = activity;
        this.token = token;
        this.genre = genre;
        this.index = index;
        this.page = page;
    }

    @Override
    public void onResponse(Call<MovieResponse> call, Response<MovieResponse> response) {
        BaseActivity.liveOnFailure(activity);
        VodData data = response.body() == null ? null : response.body().getVodData();
        List<MovieModel> movies = new ArrayList<>();
        for (Movie item : data == null ? new ArrayList<Movie>() : data.getData()) {
            MovieModel movie = new MovieModel();
            movie.setStream_id(item.getId());
            // The numbering runs on across pages of 14 items: the first movie of page 3 gets (3 -
            // 1) * 14 + 0 + 1 = 29.
            movie.setNum((page - 1) * 14 + movies.size() + 1);
            movie.setName(item.getName());
            movie.setStream_icon(item.getScreenshot_uri());
            movie.setCategory_id(genre.getId());
            movie.setCategory_name(genre.getName());
            movie.setUrl(item.getCmd());
            movie.setAdded(item.getAdded());
            movie.rating = item.rating_imdb;
            movie.tmdb = item.getTmdb_id();
            movies.add(movie);
        }
        // Stored before the next request starts, even when the list is empty.
        activity.realm.executeTransaction(new ListTransaction(movies, 5));
        // With 30 items, page 2 gives 28 < 30, so page 3 is asked for; page 3 gives 42 >= 30, so
        // the chain moves on. A missing body also moves on.
        if (data == null || page * 14 >= data.getTotal_items()) {
            activity.getStalkerMovies(token, index + 1, 1);
        } else {
            activity.getStalkerMovies(token, index, page + 1);
        }
    }

    @Override
    public void onFailure(Call<MovieResponse> call, Throwable t) {
        activity.retry(() -> activity.getStalkerMovies(token, index, page), () -> activity.getStalkerMovies(token, index + 1, 1));
    }
}
