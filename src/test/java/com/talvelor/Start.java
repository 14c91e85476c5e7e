/*
 * Launches the app's launcher activity and prints the activity name, the latest toast, which of
 * four ad views are visible and the Tapdaq request log. Only when the tap property names a
 * thumbnail does it go further: it clicks that thumbnail, runs the main looper and prints the new
 * toast, the StartAppAd log, the saved bgtheme, the current raw wallpaper and whether the activity
 * is finishing before and 2 s after the tap. ThemeActivityTest statically imports launch and id.
 */
package com.talvelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start, in its host, Robolectric: launches the activity of the manifest's MAIN /
 * LAUNCHER entry as a phone's launcher would, taps the thumbnail numbered by -Dtap (none: no
 * tap) and prints what the screen did, read from the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches the launcher activity and runs what its start posted to the main looper. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no MAIN / LAUNCHER
        // activity, and the next line would then throw a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs the ad answers the activity's start posted to the main looper, so ad views already
        // show their load results when the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and findViewById(0) gives null, so a wrong view
     * name fails later with a NullPointerException.
     */
    static int id(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static void print(String logTag) {
        // Prints the messages in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(logTag)) {
            System.out.println("log " + item.tag + ": " + item.msg);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("screen: " + activity.getLocalClassName() + ", toast: " + ShadowToast.getTextOfLatestToast());
        StringBuilder shown = new StringBuilder("ad views shown:");
        // The view is checked for VISIBLE only; a view that is INVISIBLE or GONE is left out.
        for (String view : new String[] {"adBanner", "startAppBanner", "native_ad", "mrecBanner"}) {
            if (activity.findViewById(id(activity, "id", view)).getVisibility() == View.VISIBLE) {
                shown.append(' ').append(view);
            }
        }
        System.out.println(shown);
        print("Tapdaq");
        String tap = System.getProperty("tap");
        if (tap == null || tap.isEmpty()) {
            return;
        }
        // With -Dtap=3 this clicks the view with id theme3.
        activity.findViewById(id(activity, "id", "theme" + tap)).performClick();
        // idle runs only tasks that are due now, so work the click delays to a later time is still
        // pending here.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tapped theme" + tap + ", toast: " + ShadowToast.getTextOfLatestToast());
        print("StartAppAd");
        System.out.println("bgtheme: " + activity.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).getInt("bgtheme", 0));
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        for (int n = 1; n <= 14; n++) {
            if (wallpapers.hasResourceWallpaper(id(activity, "raw", "wallpaper" + n))) {
                System.out.println("wallpaper: raw/wallpaper" + n);
            }
        }
        boolean before = activity.isFinishing();
        // Moves the looper clock forward 2000 ms and runs every task due by then, including one
        // delayed 2 s from the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        System.out.println("finished before 2 s: " + before + ", 2 s after the tap: " + activity.isFinishing());
    }
}
