package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.ResumeModel;

import io.realm.Realm;

import retrofit2.Response;

// xc movies (get_vod_streams); BaseActivity$22 does the work.
class BaseActivity$24 extends BaseActivity$22 {

    public BaseActivity$24(BaseActivity activity) {
        super(activity, 2);
    }

    // Stores the movies of the answer; used by ResponseTransaction
    public static void $r8$lambda$91I36l0BHh3WnCK4IV3pkV6yIj4(Response response, Realm realm) {
        $r8$lambda$r8KjhqMx_mQ1kymenqWr0p9uAMw(response, realm);
    }

    // Marks the stored movies of that name as favourites; used by StringTransaction
    public static void $r8$lambda$Ysf_EoaQZwqPLXiScDugJ4mLTgw(String name, Realm realm) {
        BaseActivity.$r8$lambda$O6OdvcNQNWdivdeJ_EskCPPUwQg(name, realm);
    }

    // Puts a stored resume point back on its movie; used by ResumeModelTransaction
    public static void $r8$lambda$0YCcPJGeUm_iQbL8erKvwGhQxdU(ResumeModel model, Realm realm) {
        BaseActivity.$r8$lambda$ULLZOarBgb6_uHVeLxs_vvAU2b0(model, realm);
    }
}
