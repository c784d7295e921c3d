/*
 * Drives the app's launch path under Robolectric on a 1280x720 landscape screen. A local
 * PortalServer answers from files in stubs/portal/data, and the stored app info lists one xc
 * playlist with its address and demo credentials. The test clicks the first row of the playlist
 * screen and leaves the loading to the app's own code, watching only the main looper and the queue
 * of started activities. The server is stopped in finally, whether or not the home opens.
 */
package com.garritia.smart;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.portal.PortalServer;
import com.garritia.smart.stalker.activities.StalkerHomeActivity;
import com.garritia.smart.xc.activities.XCChangePlaylistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

/**
 * The start: does the host's part only. It starts the portal stand-in, stores an app info whose
 * playlist points at it, opens the launcher, picks the playlist, waits for the home and prints the
 * texts of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class StartExample {

    @Test
    public void start() throws Exception {
        PortalServer server = PortalServer.start(new File("stubs/portal/data"));
        try {
            AppInfoModel.UrlModel playlist = new AppInfoModel.UrlModel();
            playlist.setName("Stand-in portal");
            playlist.setUrl(server.url());
            playlist.setUsername("demo");
            playlist.setPassword("demo");
            playlist.setType("xc");
            AppInfoModel info = new AppInfoModel();
            info.setUrls(Collections.singletonList(playlist));
            // The app info is stored before the launcher is built, so the launcher's setup can
            // read the one playlist.
            new PreferenceHelper(RuntimeEnvironment.getApplication()).setSharedPreferenceAppInfo(info);

            XCChangePlaylistActivity launcher = Robolectric.buildActivity(XCChangePlaylistActivity.class).setup().get();
            // Runs the pending main-thread work so the playlist list has its rows; without it
            // getChildAt(0) can return null.
            shadowOf(getMainLooper()).idle();
            launcher.recycler_playlist.getChildAt(0).performClick();

            Intent home = null;
            // Polls for up to 20 seconds, 50 ms apart. Each pass runs the queued main-thread work,
            // where the network callbacks land, and then checks for a started activity.
            for (long end = System.currentTimeMillis() + 20_000; home == null && System.currentTimeMillis() < end; ) {
                shadowOf(getMainLooper()).idle();
                Intent next = shadowOf(launcher).getNextStartedActivity();
                // getNextStartedActivity removes the intent it returns, so any other activity
                // started on the way is dropped and the loop keeps waiting.
                if (next != null && StalkerHomeActivity.class.getName().equals(next.getComponent().getClassName())) home = next;
                else Thread.sleep(50);
            }
            // The recorded requests show how far the load chain got before the time ran out.
            if (home == null) throw new AssertionError("the home did not open; requests: " + server.requests());
            Activity screen = Robolectric.buildActivity(StalkerHomeActivity.class, home).setup().get();
            // Ten idle-and-sleep rounds, about half a second, let the home post its own queued
            // work before the texts are read.
            for (int i = 0; i < 10; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** The texts of the shown TextViews, in tree order. */
    private static void print(View v) {
        // A hidden view hides its whole subtree, so both INVISIBLE and GONE end the recursion
        // here.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        // The loop condition checks instanceof on every pass, so a leaf view never enters the
        // loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}
