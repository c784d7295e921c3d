/*
 * Bridges RealmChangeItemListener to handlers that need an int captured at creation. $r8$classId
 * chooses between one XCLiveActivity handler and two XCMovieActivity$1 handlers, and each receives
 * f$0 and f$1.
 */
package com.garritia.smart.xc.activities;

import com.garritia.smart.parent.helper.RealmChangeItemListener;

public final /* synthetic */ class XCLiveActivityItemChangeListener implements RealmChangeItemListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ int f$1;

    /**
     * Argument order differs from field order. The second argument is the captured int stored in
     * f$1, and the third is the branch id.
     */
    public /* synthetic */ XCLiveActivityItemChangeListener(Object obj, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = i;
    }

    @Override
    public final void onItemChanged() {
        // Ids 1 and the default both cast f$0 to XCMovieActivity$1. Any id other than 0 or 1 uses
        // the second of those handlers.
        switch (this.$r8$classId) {
            case 0:
                XCLiveActivity.$r8$lambda$QTwDdXDh_PLz54pkJQnwoaRwIP8((XCLiveActivity) this.f$0, this.f$1);
                return;
            case 1:
                XCMovieActivity$1.$r8$lambda$IzrdzWozfR4oi6iJabUINNOQ7WA((XCMovieActivity$1) this.f$0, this.f$1);
                return;
            default:
                XCMovieActivity$1.$r8$lambda$QYNJuPMIdC_SEd0kTFRdkhqZYPw((XCMovieActivity$1) this.f$0, this.f$1);
                return;
        }
    }
}
