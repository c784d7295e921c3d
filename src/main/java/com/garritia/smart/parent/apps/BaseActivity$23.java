package com.garritia.smart.parent.apps;

import com.garritia.smart.parent.parentmodel.EPGChannel;

import io.realm.Realm;

import java.util.List;

import retrofit2.Response;

// xc live streams without category_id (get_second_live_streams); BaseActivity$22 does the work.
class BaseActivity$23 extends BaseActivity$22 {

    public BaseActivity$23(BaseActivity activity) {
        super(activity, 1);
    }

    // Stores the live channels of the answer; used by ResponseTransaction
    public static void $r8$lambda$L4f2R2_KPj1mklq84vuQG7y5xBc(Response response, Realm realm) {
        if (response.body() != null) {
            realm.insertOrUpdate((List) response.body());
        }
    }

    // Marks the stored live channels of that name as favourites; used by StringTransaction
    public static void $r8$lambda$cpayMwZnhm4T9Gwrh0puwOd1CXE(String name, Realm realm) {
        for (EPGChannel item : realm.where(EPGChannel.class).equalTo("name", name).findAll()) {
            item.setIs_favorite(true);
        }
    }
}
