package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.SeriesModel;
import com.garritia.smart.xc.model.ResumeSeriesModel;

import io.realm.Realm;

import java.util.List;

import retrofit2.Response;

// xc series without category_id (get_second_series); BaseActivity$22 does the work.
class BaseActivity$27 extends BaseActivity$22 {

    public BaseActivity$27(BaseActivity activity) {
        super(activity, 5);
    }

    // Stores the series of the answer; used by ResponseTransaction
    public static void $r8$lambda$jB4onixeK3NJwV6Ri5OUYpl1aYY(Response response, Realm realm) {
        if (response.body() != null) {
            realm.insertOrUpdate((List) response.body());
        }
    }

    // Marks the stored series of that name as favourites; used by StringTransaction
    public static void $r8$lambda$__mqhEV0DKKElAhITL4g3hsjwog(String name, Realm realm) {
        for (SeriesModel item : realm.where(SeriesModel.class).equalTo("name", name).findAll()) {
            item.setIs_favorite(true);
        }
    }

    // Puts a stored resume point back on its series; used by ResumeSeriesModelTransaction
    public static void $r8$lambda$hC8n4QsoOTUJ82XEJvRD2obTaZY(ResumeSeriesModel model, Realm realm) {
        for (SeriesModel series : realm.where(SeriesModel.class).equalTo("name", model.getName()).findAll()) {
            series.setPro(model.getPro());
        }
    }
}
