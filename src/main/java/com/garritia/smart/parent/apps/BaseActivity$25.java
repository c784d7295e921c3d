package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.ResumeModel;

import io.realm.Realm;

import retrofit2.Response;

// xc movies without category_id (get_second_vod_streams); BaseActivity$22 does the work.
class BaseActivity$25 extends BaseActivity$22 {

    public BaseActivity$25(BaseActivity activity) {
        super(activity, 3);
    }

    // Stores the movies of the answer; used by ResponseTransaction
    public static void $r8$lambda$etGYFbrxyfaXHjkF2cUuMNPcl7E(Response response, Realm realm) {
        $r8$lambda$r8KjhqMx_mQ1kymenqWr0p9uAMw(response, realm);
    }

    // Marks the stored movies of that name as favourites; used by StringTransaction
    public static void $r8$lambda$qg3gR3eyoNx5Uvc2e4R3pzNWBvk(String name, Realm realm) {
        BaseActivity.$r8$lambda$O6OdvcNQNWdivdeJ_EskCPPUwQg(name, realm);
    }

    // Puts a stored resume point back on its movie; used by ResumeModelTransaction
    public static void $r8$lambda$RXGr4Plf8WZwMmOKspi7Hon6GBE(ResumeModel model, Realm realm) {
        BaseActivity.$r8$lambda$ULLZOarBgb6_uHVeLxs_vvAU2b0(model, realm);
    }
}
