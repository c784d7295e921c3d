/*
 * Fills two unrelated roles. It is a position callback for the audio and subtitle track dialogs of
 * XCLiveActivity, and a ListenerSet event that delivers a position discontinuity to an
 * AnalyticsListener. Each constructor fills the shared fields for one role: onItemPosition uses
 * the first and invoke uses the second.
 */
package com.garritia.smart.xc.activities;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.ListenerSet;
import com.garritia.smart.parent.dialogfragment.AudioTrackDlgFragment;
import com.garritia.smart.parent.dialogfragment.SubtitleTrackDlgFragment;

import java.util.List;

public final /* synthetic */ class XCLiveActivityMultiListener implements AudioTrackDlgFragment.ItemPositionListener, SubtitleTrackDlgFragment.ItemPositionListener, ListenerSet.Event {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Bundleable f$2;
    public final /* synthetic */ int f$3;

    /**
     * The fifth argument is the branch id. The fourth is stored in f$3 and passed to the handler
     * ahead of the chosen position.
     */
    public /* synthetic */ XCLiveActivityMultiListener(XCLiveActivity xCLiveActivity, List list, TrackGroupArray trackGroupArray, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = xCLiveActivity;
        this.f$1 = list;
        this.f$2 = trackGroupArray;
        this.f$3 = i;
    }

    @Override
    public final void onItemPosition(int position) {
        // Id 0 goes to one XCLiveActivity handler and any other id to the second. onItemPosition
        // therefore relies on instances from the first constructor, whose f$0 holds an
        // XCLiveActivity.
        switch (this.$r8$classId) {
            case 0:
                XCLiveActivity.$r8$lambda$Mk16ZVZdohId7m_l7iNO8_E5kgQ((XCLiveActivity) this.f$0, (List) this.f$1, (TrackGroupArray) this.f$2, this.f$3, position);
                return;
            default:
                XCLiveActivity.$r8$lambda$5UZlWj5ocZeEgKPi8avI1SvI588((XCLiveActivity) this.f$0, (List) this.f$1, (TrackGroupArray) this.f$2, this.f$3, position);
                return;
        }
    }

    /**
     * The fields are reused with other types here: f$0 holds the EventTime, f$1 and f$2 the old
     * and new positions, and f$3 the discontinuity reason. $r8$classId is fixed at 2.
     */
    public /* synthetic */ XCLiveActivityMultiListener(AnalyticsListener.EventTime eventTime, int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2) {
        this.$r8$classId = 2;
        this.f$0 = eventTime;
        this.f$3 = i;
        this.f$1 = positionInfo;
        this.f$2 = positionInfo2;
    }

    /**
     * invoke ignores $r8$classId and always casts for the discontinuity event, so it only works on
     * instances from the second constructor.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPositionDiscontinuity((AnalyticsListener.EventTime) this.f$0, (Player.PositionInfo) this.f$1, (Player.PositionInfo) this.f$2, this.f$3);
    }
}
