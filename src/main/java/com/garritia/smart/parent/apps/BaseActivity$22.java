package com.garritia.smart.parent.apps;

import com.garritia.smart.parent.helper.PreferenceHelper;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One xc stream list, by classId (BaseActivity$22 + classId answers it): 0 live, 2 movies, 4 series,
 * each odd id the same list without category_id. Stores it with the stored favourites and resume
 * points, then asks the next kind; the xc load ends after the series.
 */
class BaseActivity$22 implements Callback {

    public final BaseActivity activity;
    public final int classId;

    public BaseActivity$22(BaseActivity activity, int classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // After three retries the chain goes on without this list.
        activity.retry(() -> activity.getXCStreams(classId), this::next);
    }

    @Override
    public void onResponse(Call call, Response response) {
        BaseActivity.liveOnFailure(activity);
        // An empty answer asks the form without category_id; what that one answers is stored.
        if (classId % 2 == 0 && (response.body() == null || ((List) response.body()).isEmpty())) {
            if (!activity.is_stop) {
                activity.getXCStreams(classId + 1);
            }
            return;
        }
        activity.realm.executeTransaction(new ResponseTransaction(response, classId));
        PreferenceHelper prefs = activity.preferenceHelper;
        activity.markFavourites(classId < 2 ? prefs.getSharedPreferenceLiveFavNames()
                : classId < 4 ? prefs.getSharedPreferenceMovieFavNames() : prefs.getSharedPreferenceSeriesFavNames(), classId + 1);
        if (classId >= 4) {
            activity.markSeriesResume(classId - 3);
        } else if (classId >= 2) {
            activity.markResume(classId - 1);
        }
        if (!activity.is_stop) {
            next();
        }
    }

    public void next() {
        if (classId < 4) {
            activity.getXCStreams(classId / 2 * 2 + 2);
        } else {
            activity.onLoadEnd();
        }
    }

    // Stores the live channels of the answer; used by ResponseTransaction
    public static void $r8$lambda$r8KjhqMx_mQ1kymenqWr0p9uAMw(Response response, Realm realm) {
        if (response.body() != null) {
            realm.insertOrUpdate((List) response.body());
        }
    }

    // Marks the stored live channels of that name as favourites; used by StringTransaction
    public static void $r8$lambda$2ITY2kObCXXIq2bgAR0vb0JOJdY(String name, Realm realm) {
        BaseActivity.$r8$lambda$ClHzVJJyP5EgiZJIuOo9DH9_l6o(name, realm);
    }
}
