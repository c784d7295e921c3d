package com.garritia.smart.parent.apps;

import io.realm.Realm;

import retrofit2.Response;

// xc live streams without category_id (get_second_live_streams); BaseActivity$22 does the work.
class BaseActivity$23 extends BaseActivity$22 {

    public BaseActivity$23(BaseActivity activity) {
        super(activity, 1);
    }

    // Stores the live channels of the answer; used by ResponseTransaction
    public static void $r8$lambda$L4f2R2_KPj1mklq84vuQG7y5xBc(Response response, Realm realm) {
        $r8$lambda$r8KjhqMx_mQ1kymenqWr0p9uAMw(response, realm);
    }

    // Marks the stored live channels of that name as favourites; used by StringTransaction
    public static void $r8$lambda$cpayMwZnhm4T9Gwrh0puwOd1CXE(String name, Realm realm) {
        BaseActivity.$r8$lambda$ClHzVJJyP5EgiZJIuOo9DH9_l6o(name, realm);
    }
}
