/*
 * Lets XCLiveActivity hand one of two actions to anything that accepts a Runnable. $r8$classId
 * picks which static handler receives the stored activity.
 */
package com.garritia.smart.xc.activities;

public final /* synthetic */ class XCLiveActivityRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ XCLiveActivity f$0;

    public /* synthetic */ XCLiveActivityRunnable(XCLiveActivity xCLiveActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = xCLiveActivity;
    }

    @Override
    public final void run() {
        // Id 0 runs the first handler, and every other id runs the second.
        switch (this.$r8$classId) {
            case 0:
                XCLiveActivity.$r8$lambda$LyBth6xAvWa267Ip7f6cfp_zU9I(this.f$0);
                return;
            default:
                XCLiveActivity.$r8$lambda$mw4KBl_0QZIPwR2_1iAt6jWeJdg(this.f$0);
                return;
        }
    }
}
