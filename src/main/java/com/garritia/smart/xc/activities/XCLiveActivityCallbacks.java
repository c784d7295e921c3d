/*
 * Adapts one XCLiveActivity to four listener interfaces, so a single object can be handed to the
 * full EPG dialog, an activity-result launcher, a RealmChangeItemListener hook and the live search
 * dialog. Each callback passes its arguments on, cast where needed, to a static method on
 * XCLiveActivity along with the stored activity.
 */
package com.garritia.smart.xc.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garritia.smart.parent.dialogfragment.FullEpgDlgFragment;
import com.garritia.smart.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.garritia.smart.parent.helper.RealmChangeItemListener;
import com.garritia.smart.parent.parentmodel.EPGChannel;

import java.util.List;

public final /* synthetic */ class XCLiveActivityCallbacks implements FullEpgDlgFragment.SelectEpgListener, ActivityResultCallback, RealmChangeItemListener, XCLiveSearchDlgFragment.SelectCurrentChannelListener {
    /**
     * The activity that every callback forwards to. It is set once in the constructor and never
     * reassigned.
     */
    public final /* synthetic */ XCLiveActivity f$0;

    public /* synthetic */ XCLiveActivityCallbacks(XCLiveActivity xCLiveActivity) {
        this.f$0 = xCLiveActivity;
    }

    @Override
    public final void onSelectEpg(List list, int i) {
        // The EPG list and index go through unchanged. Range checks on the index, if any, happen
        // in the receiving method.
        XCLiveActivity.$r8$lambda$3hUpHEPFP6YJF5JvXdRrsUzXoSg(this.f$0, list, i);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw Object is cast to ActivityResult. If this is registered with a launcher that
        // yields another result type, the cast throws ClassCastException.
        XCLiveActivity.$r8$lambda$fJuY77r_rsrSCoRn0he_A8atL8o(this.f$0, (ActivityResult) obj);
    }

    @Override
    public final void onItemChanged() {
        XCLiveActivity.$r8$lambda$trS679Vwxy_tYhxgOs08_arAMks(this.f$0);
    }

    @Override
    public final void onSelectCurrentChannel(EPGChannel channel) {
        XCLiveActivity.$r8$lambda$0xHai2bXtclvSZiUAnl9FqQHx1s(this.f$0, channel);
    }
}
