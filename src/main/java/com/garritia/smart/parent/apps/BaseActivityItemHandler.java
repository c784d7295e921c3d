/*
 * Carries an activity and two lists to either a subtitle-track pick or a NetworkTask completion,
 * forwarding each to a static method on a player activity or BaseActivity. The three-argument
 * constructor fixes classId at 0 and stores a RealmResults in mTrackGroupInfos, which is the shape
 * onComplete needs. The four-argument constructor feeds onItemPosition.
 */
package com.garritia.smart.parent.apps;

import androidx.appcompat.app.AppCompatActivity;

import com.garritia.smart.parent.dialogfragment.SubtitleTrackDlgFragment;
import com.garritia.smart.xc.activities.XCMoviePlayerActivity;
import com.garritia.smart.xc.activities.XCSeriesPlayActivity;
import com.garritia.smart.xc.net.NetworkTask;

import io.realm.RealmResults;

import java.util.List;

public final class BaseActivityItemHandler implements NetworkTask.OnCompleteListener, SubtitleTrackDlgFragment.ItemPositionListener {

    public final List mTrackGroupInfos;
    public final AppCompatActivity activity;
    public final List list;
    public final int classId;

    public BaseActivityItemHandler(AppCompatActivity activity, List list, List trackGroupInfos, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.list = list;
        this.mTrackGroupInfos = trackGroupInfos;
    }

    public BaseActivityItemHandler(BaseActivity baseActivity, RealmResults realmResults, List list) {
        classId = 0;
        activity = baseActivity;
        mTrackGroupInfos = realmResults;
        this.list = list;
    }

    @Override
    public final void onItemPosition(int position) {
        // classId 1 routes to XCMoviePlayerActivity, and 0 or any other value routes to
        // XCSeriesPlayActivity, so activity must be of the matching type.
        switch (classId) {
            case 1:
                XCMoviePlayerActivity.$r8$lambda$mWZ7ArG1kVDelYiECg5nYT74REA((XCMoviePlayerActivity) activity, list, mTrackGroupInfos, position);
                return;
            default:
                XCSeriesPlayActivity.$r8$lambda$hoWWxxnAwk8XZT6VYzOtZqdKHTs((XCSeriesPlayActivity) activity, list, mTrackGroupInfos, position);
        }
    }

    @Override
    public final void onComplete(Object obj) {
        // The casts require activity to be a BaseActivity and mTrackGroupInfos a RealmResults, as
        // the three-argument constructor arranges.
        BaseActivity.$r8$lambda$aBbZDWS4qcsyOYXkUii79ZkZO2c((BaseActivity) activity, (RealmResults) mTrackGroupInfos, list, (List) obj);
    }
}
