package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.ResumeSeriesModel;

import io.realm.Realm;

import retrofit2.Response;

// xc series without category_id (get_second_series); BaseActivity$22 does the work.
class BaseActivity$27 extends BaseActivity$22 {

    public BaseActivity$27(BaseActivity activity) {
        super(activity, 5);
    }

    // Stores the series of the answer; used by ResponseTransaction
    public static void $r8$lambda$jB4onixeK3NJwV6Ri5OUYpl1aYY(Response response, Realm realm) {
        $r8$lambda$r8KjhqMx_mQ1kymenqWr0p9uAMw(response, realm);
    }

    // Marks the stored series of that name as favourites; used by StringTransaction
    public static void $r8$lambda$__mqhEV0DKKElAhITL4g3hsjwog(String name, Realm realm) {
        BaseActivity.$r8$lambda$ty_ocWP8TWy3iHayvqVsQ6tLw38(name, realm);
    }

    // Puts a stored resume point back on its series; used by ResumeSeriesModelTransaction
    public static void $r8$lambda$hC8n4QsoOTUJ82XEJvRD2obTaZY(ResumeSeriesModel model, Realm realm) {
        BaseActivity.$r8$lambda$foYfv_G_vu2G1qkb7xo02nj8Apw(model, realm);
    }
}
