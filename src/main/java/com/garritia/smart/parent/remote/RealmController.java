/*
 * Gives the screens one shared store handle and builds their category lists, their filtered and
 * sorted item lists and their favourite updates. Each list query chains byCategory, then byName,
 * then sorted, so a category, a name keyword and a sort code combine into one live RealmResults.
 * Favourite writes run as async transactions and report back through a listener.
 */
package com.garritia.smart.parent.remote;

import com.garritia.smart.parent.helper.RealmChangeItemListener;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.xc.model.MovieModel;
import com.garritia.smart.xc.model.SeriesModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries and writes the screens make on the store. Category id "fav_id" stands for the
 * favourites. Sort: 0 as stored (by num), 1 name A-Z, 2 name Z-A, 3 newest added first.
 */
public class RealmController {

    /**
     * Created on the first with() call and kept for the life of the process; its Realm is bound to
     * the thread that made it, so with() and the queries belong on that thread.
     */
    private static RealmController instance;
    private final Realm realm;

    private RealmController() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with() {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    public RealmResults<CategoryModel> getCategories(String type) {
        return realm.where(CategoryModel.class).equalTo("type", type).findAll();
    }

    public RealmResults<EPGChannel> getStalkerChannelsByCategory(String categoryId, String keyword) {
        // The category is built from the id alone and is_m3u is false, so channels match on
        // category_id; with sort 0 the added field is never used here.
        return sorted(byName(byCategory(realm.where(EPGChannel.class), new CategoryModel(categoryId, null), false), keyword), 0, "added");
    }

    public RealmResults<EPGChannel> getXCLiveChannelsByCategory(CategoryModel categoryModel, String keyword, boolean is_m3u, int sort) {
        return sorted(byName(byCategory(realm.where(EPGChannel.class), categoryModel, is_m3u), keyword), sort, "added");
    }

    public RealmResults<MovieModel> getXCMovieModelsByCategory(CategoryModel categoryModel, String keyword, boolean is_m3u, int sort) {
        return sorted(byName(byCategory(realm.where(MovieModel.class), categoryModel, is_m3u), keyword), sort, "added");
    }

    public RealmResults<SeriesModel> getXCSeriesModelsByCategory(CategoryModel categoryModel, String keyword, boolean is_m3u, int sort) {
        // For series, sort 3 orders by last_modified instead of added.
        return sorted(byName(byCategory(realm.where(SeriesModel.class), categoryModel, is_m3u), keyword), sort, "last_modified");
    }

    // M3U items carry their group name, Xtream items their category id.
    private <E> RealmQuery<E> byCategory(RealmQuery<E> query, CategoryModel categoryModel, boolean is_m3u) {
        // Checked before is_m3u, so the favourites view spans all categories on both M3U and
        // Xtream playlists.
        if ("fav_id".equals(categoryModel.getId())) {
            return query.equalTo("is_favorite", true);
        }
        return is_m3u ? query.equalTo("category_name", categoryModel.getName()) : query.equalTo("category_id", categoryModel.getId());
    }

    private <E> RealmQuery<E> byName(RealmQuery<E> query, String keyword) {
        // A null or empty keyword keeps every row; otherwise the match is a case-insensitive
        // substring, e.g. news matches BBC News.
        return keyword == null || keyword.isEmpty() ? query : query.contains("name", keyword, Case.INSENSITIVE);
    }

    // addedField names when the item was added (series have last_modified).
    private <E> RealmResults<E> sorted(RealmQuery<E> query, int sort, String addedField) {
        switch (sort) {
            case 1:
                return query.sort("name", Sort.ASCENDING).findAll();
            case 2:
                return query.sort("name", Sort.DESCENDING).findAll();
            case 3:
                return query.sort(addedField, Sort.DESCENDING).findAll();
            default:
                // Codes other than 1 to 3, e.g. -1, fall back to num ascending.
                return query.sort("num", Sort.ASCENDING).findAll();
        }
    }

    public void addToFavXCSeries(String name, boolean is_favorite, RealmChangeItemListener listener) {
        // The write runs on a background thread; onItemChanged is called only after it commits, on
        // the calling thread.
        realm.executeTransactionAsync(r -> {
            // Matching is by exact name, so every series sharing that name changes together.
            for (SeriesModel model : r.where(SeriesModel.class).equalTo("name", name).findAll()) {
                model.setIs_favorite(is_favorite);
            }
        }, listener::onItemChanged);
    }

    public void addToFavXCMovie(String name, boolean is_favorite, RealmChangeItemListener listener) {
        realm.executeTransactionAsync(r -> {
            for (MovieModel model : r.where(MovieModel.class).equalTo("name", name).findAll()) {
                model.setIs_favorite(is_favorite);
            }
        }, listener::onItemChanged);
    }

    public void addToFavLiveChannel(String name, boolean is_favorite, RealmChangeItemListener listener) {
        realm.executeTransactionAsync(r -> {
            for (EPGChannel channel : r.where(EPGChannel.class).equalTo("name", name).findAll()) {
                channel.setIs_favorite(is_favorite);
            }
        }, listener::onItemChanged);
    }

    /**
     * Copies the names into a plain list, so, unlike the live results, it does not follow later
     * changes.
     */
    public List<String> getFavXCSeriesNames() {
        List<String> names = new ArrayList<>();
        for (SeriesModel model : realm.where(SeriesModel.class).equalTo("is_favorite", true).findAll()) {
            names.add(model.getName());
        }
        return names;
    }

    public List<String> getFavXCMovieNames() {
        List<String> names = new ArrayList<>();
        for (MovieModel model : realm.where(MovieModel.class).equalTo("is_favorite", true).findAll()) {
            names.add(model.getName());
        }
        return names;
    }

    public List<String> getFavLiveChannelNames() {
        List<String> names = new ArrayList<>();
        for (EPGChannel channel : realm.where(EPGChannel.class).equalTo("is_favorite", true).findAll()) {
            names.add(channel.getName());
        }
        return names;
    }
}
