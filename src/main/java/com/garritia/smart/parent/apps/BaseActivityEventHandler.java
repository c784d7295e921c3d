package com.garritia.smart.parent.apps;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.garritia.smart.parent.dialogfragment.LanguageDlgFragment;
import com.garritia.smart.parent.helper.RealmChangeItemListener;
import com.garritia.smart.parent.parentmodel.EPGChannel;
import com.garritia.smart.xc.activities.XCSearchActivity;
import com.garritia.smart.xc.activities.XCSettingActivity;
import com.garritia.smart.xc.net.NetworkTask;

import io.realm.RealmResults;

import java.util.List;

/**
 * Shared callback object for several listener interfaces. classId picks which target method runs,
 * and first and second hold the bound arguments, whose runtime types depend on classId.
 */
public final class BaseActivityEventHandler implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, NetworkTask.OnCompleteListener, RealmChangeItemListener, LanguageDlgFragment.ItemPositionListener {

    // Fields...
    public final Object first;
    public final Object second;
    public final int classId;

    /**
     * classId is the last parameter but is assigned first. The casts in every callback assume
     * first and second match the types that classId expects. A mismatch only throws
     * ClassCastException when the callback fires, not here.
     */
    public BaseActivityEventHandler(Object obj, Object obj2, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Each case passes the event time in first and one payload in second to the target for that
     * listener event.
     */
    @Override
    // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.classId) {
            case 1:
                DefaultAnalyticsCollector.$r8$lambda$Ra2gm0EM2zPpFWo7eI17gUXR2UU((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.$r8$lambda$DE_UHU_2PmVnpKVL6LksbxRZhfs((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.$r8$lambda$9PcUfEE10y1wq2pg8zepwErgqQg((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.$r8$lambda$9cDI5CJcKhClEGb_M7ss9sTpw14((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) obj);
                return;
            case 6:
                DefaultAnalyticsCollector.$r8$lambda$ngVZDNrELPlWsCVmG7J5GWL7oCA((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) obj);
                return;
            case 7:
                DefaultAnalyticsCollector.$r8$lambda$ZOIU5_MIMk5pqXWrc2k1FMH9ZgA((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) obj);
                return;
            case 8:
                DefaultAnalyticsCollector.$r8$lambda$fIkgsua_M1QBc8sF9EID_uz9pqM((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) obj);
                return;
            case 9:
                DefaultAnalyticsCollector.$r8$lambda$_hWNWhzoUNOsm5ugG__dJjiB7SQ((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) obj);
                return;
            case 10:
                DefaultAnalyticsCollector.$r8$lambda$L_kW7dl9SdUjzXpHRl67LaZUu_Q((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) obj);
                return;
            // Every id not listed, including 4 and ids used by the other interfaces, lands here
            // and needs a List in second.
            default:
                DefaultAnalyticsCollector.$r8$lambda$KF5ejdvWdyFupDOS9HtrOevJ5sI((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Ignores classId, so any instance used as an iteration-finished event must hold a
     * DefaultAnalyticsCollector in first and a Player in second.
     */
    @Override
    // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.$r8$lambda$sWkn4iHlwtwbFRkqMwXc3fWrMko((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) obj, flagSet);
    }

    @Override
    // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Only 12 selects the String-based factory. Every other id treats second as an int[].
        switch (this.classId) {
            case 12:
                return DefaultTrackSelector.$r8$lambda$a61h7PpVEP1iVAKhOefXczU16G4((DefaultTrackSelector.Parameters) this.first, (String) this.second, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.$r8$lambda$RJHKYon4KBWh5h6TU7dMcobv_60((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, i, trackGroup, iArr);
        }
    }

    /**
     * Ignores classId. first must be a BaseActivity, second RealmResults, and the completed result
     * must be a List.
     */
    @Override
    public final void onComplete(Object obj)
    {
        BaseActivity.$r8$lambda$RMR_h_cA04Vm8JUPqNVeTzTWxJ8((BaseActivity) this.first, (RealmResults) this.second, (List) obj);
    }

    /**
     * Ignores classId. first must be an XCSearchActivity and second an EPGChannel.
     */
    @Override
    public final void onItemChanged()
    {
        XCSearchActivity.$r8$lambda$CSEeXTr4vwfxPYjefCNtfMVmxzI((XCSearchActivity) this.first, (EPGChannel) this.second);
    }

    /**
     * Ignores classId. first must be an XCSettingActivity and second a List; position is passed
     * through unchanged.
     */
    @Override
    public final void onItemPosition(int position)
    {
        XCSettingActivity.$r8$lambda$QT4C7Cm6iZJgtbQP20qY_ePwvf8((XCSettingActivity) this.first, (List) this.second, position);
    }
}
