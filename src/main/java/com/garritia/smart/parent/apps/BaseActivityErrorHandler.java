/*
 * Routes three NetworkTask callbacks to static methods of BaseActivity, passing the stored
 * activity along with the callback's argument. Only onException uses classId to choose its target.
 * onComplete and onNetworkException each forward to one fixed method whatever classId holds.
 */
package com.garritia.smart.parent.apps;

import android.accounts.NetworkErrorException;

import com.garritia.smart.xc.net.NetworkTask;

import java.util.List;

public final class BaseActivityErrorHandler implements NetworkTask.OnExceptionListener, NetworkTask.OnCompleteListener, NetworkTask.OnNetworkUnavailableListener {

    public final BaseActivity activity;
    public final int classId;

    public BaseActivityErrorHandler(BaseActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onException(Exception exc) {
        // Values 0, 1 and 3 have their own targets. A classId of 2, or any other value, takes the
        // default branch.
        switch (this.classId) {
            case 0:
                BaseActivity.$r8$lambda$F5nj1slsbf5BgboHhAiC_Qznbc8(this.activity, exc);
                return;
            case 1:
                BaseActivity.$r8$lambda$WsH_flC9tJUhSgbVI47Uv3CHeGo(this.activity, exc);
                return;
            case 3:
                BaseActivity.$r8$lambda$mHMtPDQqyIuvxqR1OYG8S9UucbY(this.activity, exc);
                return;
            default:
                BaseActivity.$r8$lambda$wfS4nx5R9JrmmkuYOcx8KDvIsSE(this.activity, exc);
                return;
        }
    }

    @Override
    public final void onComplete(Object obj) {
        // The result is cast to List, so a result of any other type throws ClassCastException
        // here.
        BaseActivity.$r8$lambda$lVV9_iU5PvPkOrDeWvZaowoqQiA(this.activity, (List) obj);
    }

    @Override
    public final void onNetworkException(NetworkErrorException ex) {
        BaseActivity.$r8$lambda$xOU_XKpFL6iOuaWJzzbIEJURrAY(this.activity, ex);
    }

}
