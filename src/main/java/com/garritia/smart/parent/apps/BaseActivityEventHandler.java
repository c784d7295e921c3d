/*
 * Holds two objects and an int selector, and serves as one of four callback kinds. As an ExoPlayer
 * ListenerSet event, it replays a stored event time and payload onto an AnalyticsListener. It can
 * also forward a NetworkTask completion to BaseActivity, a Realm item change to XCSearchActivity,
 * or a position pick to XCSettingActivity. What first and second must hold depends on which
 * interface method is called. The creator must therefore pair the stored objects with the callback
 * it registers this instance for, and a mismatch shows up only as a ClassCastException at call
 * time.
 */
package com.garritia.smart.parent.apps;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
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

public final class BaseActivityEventHandler implements ListenerSet.Event, NetworkTask.OnCompleteListener, RealmChangeItemListener, LanguageDlgFragment.ItemPositionListener {

    public final Object first;
    public final Object second;
    public final int classId;

    public BaseActivityEventHandler(Object first, Object second, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        // classId is read only here. Values 1, 2, 3 and 5 to 10 each pick one AnalyticsListener
        // method, with first always cast to the event time.
        switch (this.classId) {
            case 1:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.first, (Metadata) this.second);
                return;
            case 2:
                ((AnalyticsListener) obj).onDeviceInfoChanged((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second);
                return;
            case 3:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second);
                return;
            case 5:
                ((AnalyticsListener) obj).onVideoSizeChanged((AnalyticsListener.EventTime) this.first, (VideoSize) this.second);
                return;
            case 6:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.first, (Tracks) this.second);
                return;
            case 7:
                ((AnalyticsListener) obj).onAudioAttributesChanged((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second);
                return;
            case 8:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second);
                return;
            case 9:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.first, (CueGroup) this.second);
                return;
            case 10:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
                return;
            // Values 0 and 4, and any unlisted value, land here, where second must be a List of
            // Cue. This differs from case 9, which passes a CueGroup to the other onCues overload.
            default:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.first, (List<Cue>) this.second);
                return;
        }
    }

    @Override
    public final void onComplete(Object obj)
    {
        // Here first must be a BaseActivity and second a RealmResults. The network result is cast
        // to List and passed as the third argument.
        BaseActivity.$r8$lambda$RMR_h_cA04Vm8JUPqNVeTzTWxJ8((BaseActivity) this.first, (RealmResults) this.second, (List) obj);
    }

    @Override
    public final void onItemChanged()
    {
        XCSearchActivity.$r8$lambda$CSEeXTr4vwfxPYjefCNtfMVmxzI((XCSearchActivity) this.first, (EPGChannel) this.second);
    }

    /**
     * second is the List handed to onLanguageSelected, and position is passed through unchanged as
     * the chosen index.
     */
    @Override
    public final void onItemPosition(int position)
    {
        ((XCSettingActivity) this.first).onLanguageSelected((List) this.second, position);
    }
}
