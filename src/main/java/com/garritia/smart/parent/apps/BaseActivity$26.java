package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.ResumeSeriesModel;

import io.realm.Realm;

import retrofit2.Response;

// xc series (get_series); BaseActivity$22 does the work.
class BaseActivity$26 extends BaseActivity$22 {

    public BaseActivity$26(BaseActivity activity) {
        super(activity, 4);
    }

    // Stores the series of the answer; used by ResponseTransaction
    public static void $r8$lambda$zACoPQewPe2GnVGmxlEW7o0jkso(Response response, Realm realm) {
        $r8$lambda$r8KjhqMx_mQ1kymenqWr0p9uAMw(response, realm);
    }

    // Marks the stored series of that name as favourites; used by StringTransaction
    public static void $r8$lambda$Hqc6pgeKjSQyNvQK8JMb4MfD_XQ(String name, Realm realm) {
        BaseActivity.$r8$lambda$ty_ocWP8TWy3iHayvqVsQ6tLw38(name, realm);
    }

    // Puts a stored resume point back on its series; used by ResumeSeriesModelTransaction
    public static void $r8$lambda$Rg1b9gF_bqIl5kOZH_ugbab1PmU(ResumeSeriesModel model, Realm realm) {
        BaseActivity.$r8$lambda$foYfv_G_vu2G1qkb7xo02nj8Apw(model, realm);
    }
}
