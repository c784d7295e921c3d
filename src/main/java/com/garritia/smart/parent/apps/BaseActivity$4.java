/*
 * Handles the answer to a Stalker genre request of either type. onResponse turns each genre into a
 * CategoryModel keyed by type and id, stores the list in one transaction, and calls next. next
 * moves the chain on to all live channels, or to the first movie page of the first VOD genre. On
 * failure, activity.retry repeats the same genre request up to three times and then calls next
 * anyway.
 */
package com.garritia.smart.parent.apps;

import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.stalker.model.GenreModel;
import com.garritia.smart.stalker.model.GenreModelResponse;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stalker live genres (type "live"): stores them as categories, notes the adult ones (title with
 * "adult" or "xxx") in Constants.xxx_live_categories, then asks all channels. BaseActivity$5 is the
 * same for the VOD genres, which go on to their movies.
 */
class BaseActivity$4 implements Callback<GenreModelResponse> {

    public final BaseActivity activity;
    /**
     * token goes into every later request; type chooses both the request to repeat and the next
     * step.
     */
    public final String token, type;

    public BaseActivity$4(BaseActivity activity, String token, String type) {
        this.activity = activity;
        this.token = token;
        this.type = type;
    }

    @Override
    public void onFailure(Call<GenreModelResponse> call, Throwable t) {
        activity.retry(() -> {
            if (type.equals("live")) {
                activity.getStalkerLiveGenre(token);
            } else {
                activity.getStalkerVodGenre(token);
            }
        }, this::next);
    }

    @Override
    public void onResponse(Call<GenreModelResponse> call, Response<GenreModelResponse> response) {
        // Any answer, even an empty one, resets the shared failure count, so the next request gets
        // its own three retries.
        BaseActivity.liveOnFailure(activity);
        List<CategoryModel> categories = new ArrayList<>();
        boolean live = type.equals("live");
        if (live) {
            // Cleared only for live and before the loop, so a repeated live answer leaves no old
            // ids, and VOD answers leave the set alone.
            Constants.xxx_live_categories.clear();
        }
        // A missing body or genre list stores an empty list, and the chain still moves on.
        if (response.body() != null && response.body().getGenreModels() != null) {
            for (GenreModel genre : response.body().getGenreModels()) {
                CategoryModel category = new CategoryModel(genre.getId(), genre.getTitle());
                category.setType(type);
                // The key joins type and id, as in live_12, so a live genre and a VOD genre with
                // the same id stay apart; liveCategoryName looks genres up in this form.
                category.setKey(type + "_" + genre.getId());
                categories.add(category);
                // Lowercasing in the root locale keeps the match independent of the device
                // language; a title such as "XXX Films" matches.
                String title = genre.getTitle() == null ? "" : genre.getTitle().toLowerCase(Locale.ROOT);
                if (live && (title.contains("adult") || title.contains("xxx"))) {
                    Constants.xxx_live_categories.add(genre.getId());
                }
            }
        }
        activity.realm.executeTransaction(new ListTransaction(categories, live ? 3 : 4));
        // A stopped screen keeps the stored genres but starts no further request.
        if (!activity.is_stop) {
            next();
        }
    }

    public void next() {
        if (type.equals("live")) {
            activity.getStalkerAllChannel(token);
        } else {
            // Index 0 and page 1 start at the first stored VOD genre; getStalkerMovies ends the
            // load once no genre is left.
            activity.getStalkerMovies(token, 0, 1);
        }
    }

    // Stores the live genres as categories; used by ListTransaction
    public static void $r8$lambda$lWo25SgHetMBB223_oostfLLGds(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }
}
