package com.garritia.smart.parent.apps;

import com.garritia.smart.R;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.stalker.model.ProfileModel;
import com.garritia.smart.stalker.model.ProfileResponse;
import com.garritia.smart.stalker.model.TokenInfoResponse;
import com.garritia.smart.xc.model.LoginResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chain's first answers, by classId: 0 xc login, 1 to 3 the xc live, vod and series categories,
 * 4 the Stalker handshake, 5 the Stalker profile (BaseActivity.getLoaderStep asks them).
 */
class LoaderCallback implements Callback {

    public final BaseActivity activity;
    public final int classId;
    public final String token;

    public LoaderCallback(BaseActivity activity, int classId, String token) {
        this.activity = activity;
        this.classId = classId;
        this.token = token;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Nothing loads without the login or the token; the other steps let the chain go on.
        activity.retry(() -> activity.getLoaderStep(classId, token), classId == 0 || classId == 4
                ? () -> activity.onLoadFailed(activity.getString(R.string.playlist_load_failed)) : () -> next(token));
    }

    @Override
    public void onResponse(Call call, Response response) {
        BaseActivity.liveOnFailure(activity);
        // A portal that refuses the handshake or the profile (the MAC) loads nothing, as a refused xc account.
        if (classId >= 4 && !response.isSuccessful()) {
            activity.onLoadFailed(activity.getString(R.string.wrong_login));
            return;
        }
        Object body = response.body();
        String token = this.token;
        if (classId == 0) {
            // A refused account (auth 0) loads nothing; an accepted one keeps its LoginModel and the server's clock.
            LoginResponse login = (LoginResponse) body;
            if (login == null || login.getUser_info() == null || login.getUser_info().getAuth() == 0) {
                activity.onLoadFailed(activity.getString(R.string.wrong_login));
                return;
            }
            activity.preferenceHelper.setSharedPreferenceLoginModel(login.getUser_info());
            LoginResponse.ServerInfo info = login.getServer_info();
            if (info != null) {
                if (info.getTimezone() != null && !info.getTimezone().isEmpty()) {
                    PurpleApp.time_zone = info.getTimezone();
                }
                if (info.getTimestamp_now() > 0) {
                    // Whole minutes: a gap of a few hundred ms would show every EPG time a minute early.
                    PurpleApp.SERVER_OFFSET = Math.round((info.getTimestamp_now() * 1000 - System.currentTimeMillis()) / 60000.0) * 60000;
                }
            }
        } else if (classId < 4) {
            String type = classId == 1 ? "live" : classId == 2 ? "vod" : "series";
            if (body != null) {
                for (CategoryModel category : (List<CategoryModel>) body) {
                    category.setType(type);
                    category.setKey(type + "_" + category.getId());
                }
                activity.realm.executeTransaction(new ListTransaction((List) body, 7));
            }
        } else if (classId == 4) {
            TokenInfoResponse info = (TokenInfoResponse) body;
            token = info == null || info.getTokenModel() == null ? null : info.getTokenModel().getToken();
            if (token == null || token.isEmpty()) {
                activity.onLoadFailed(activity.getString(R.string.playlist_load_failed));
                return;
            }
            activity.preferenceHelper.setSharedPreferenceStalkerToken(token);
        } else {
            ProfileModel profile = body == null ? null : ((ProfileResponse) body).getProfile();
            if (profile != null && profile.getDefault_timezone() != null && !profile.getDefault_timezone().isEmpty()) {
                PurpleApp.time_zone = profile.getDefault_timezone();
            }
        }
        if (!activity.is_stop) {
            next(token);
        }
    }

    // xc: login, the three category lists, then the live streams; Stalker: handshake, profile, then the live genres.
    public void next(String token) {
        if (classId == 3) {
            activity.getXCStreams(0);
        } else if (classId == 5) {
            activity.getStalkerLiveGenre(token);
        } else {
            activity.getLoaderStep(classId + 1, token);
        }
    }
}
