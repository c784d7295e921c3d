package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.MovieModel;
import com.garritia.smart.xc.model.ResumeModel;

import io.realm.Realm;

import java.util.List;

import retrofit2.Response;

// xc movies (get_vod_streams); BaseActivity$22 does the work.
class BaseActivity$24 extends BaseActivity$22 {

    public BaseActivity$24(BaseActivity activity) {
        super(activity, 2);
    }

    // Stores the movies of the answer; used by ResponseTransaction
    public static void $r8$lambda$91I36l0BHh3WnCK4IV3pkV6yIj4(Response response, Realm realm) {
        if (response.body() != null) {
            realm.insertOrUpdate((List) response.body());
        }
    }

    // Marks the stored movies of that name as favourites; used by StringTransaction
    public static void $r8$lambda$Ysf_EoaQZwqPLXiScDugJ4mLTgw(String name, Realm realm) {
        for (MovieModel item : realm.where(MovieModel.class).equalTo("name", name).findAll()) {
            item.setIs_favorite(true);
        }
    }

    // Puts a stored resume point back on its movie; used by ResumeModelTransaction
    public static void $r8$lambda$0YCcPJGeUm_iQbL8erKvwGhQxdU(ResumeModel model, Realm realm) {
        for (MovieModel movie : realm.where(MovieModel.class).equalTo("stream_id", model.getId()).findAll()) {
            movie.setPro(model.getPro());
        }
    }
}
