package com.garritia.smart.parent.apps;

import io.realm.Realm;

import java.util.List;

// Stalker VOD genres; BaseActivity$4 does the work.
class BaseActivity$5 extends BaseActivity$4 {

    public BaseActivity$5(BaseActivity activity, String token) {
        super(activity, token, "vod");
    }

    // Stores the VOD genres as categories; used by ListTransaction
    public static void $r8$lambda$vZY_17xAC_aYNXd_ZKTn_EDLNaM(List list, Realm realm) {
        realm.insertOrUpdate(list);
    }
}
