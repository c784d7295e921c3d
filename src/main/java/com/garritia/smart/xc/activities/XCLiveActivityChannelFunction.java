/*
 * Implements a four-argument Kotlin function used as a channel-selection callback by the live
 * screen, the live search dialog and the catch-up category screen. $r8$classId selects the target.
 * Each branch casts f$0 and passes an EPGChannel, an Integer and two Booleans through, then
 * returns the handler's result.
 */
package com.garritia.smart.xc.activities;

import com.garritia.smart.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.garritia.smart.parent.parentmodel.EPGChannel;

import kotlin.jvm.functions.Function4;

public final /* synthetic */ class XCLiveActivityChannelFunction implements Function4 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ XCLiveActivityChannelFunction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Any id other than 0 or 1 takes the XCCatchUpCategoryActivity branch, so f$0 must then
        // hold that type.
        switch (this.$r8$classId) {
            case 0:
                return XCLiveActivity.$r8$lambda$rn9izSiEs8M_jcA1cJ_JJ7FBjwg((XCLiveActivity) this.f$0, (EPGChannel) obj, (Integer) obj2, (Boolean) obj3, (Boolean) obj4);
            case 1:
                return ((XCLiveSearchDlgFragment) this.f$0).onChannelSelected((EPGChannel) obj, (Integer) obj2, (Boolean) obj3, (Boolean) obj4);
            default:
                return XCCatchUpCategoryActivity.$r8$lambda$Uv4F2sUniNkkDrE1PxQxt2VnleU((XCCatchUpCategoryActivity) this.f$0, (EPGChannel) obj, (Integer) obj2, (Boolean) obj3, (Boolean) obj4);
        }
    }
}
