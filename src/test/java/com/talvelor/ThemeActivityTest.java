/*
 * Checks the launched activity: its fourteen thumbnails and opening toast, its ad requests, and
 * the theme that a tap saves, the wallpaper it sets, its toast and the finish it schedules.
 * Further cases cover a click on a view that is no theme, the fallback banners when ads fail, and
 * a loaded native ad or ready interstitial. Each test launches through Start.launch. The @Before
 * method resets the shared Tapdaq singleton, so by default every ad load fails.
 */
package com.talvelor;

import static com.talvelor.Start.id;
import static com.talvelor.Start.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Before
    public void noAdNetwork() {
        // Tapdaq.getInstance is a single shared object, and setFill also clears ready
        // interstitials, so no filled ad from an earlier test carries over.
        Tapdaq.getInstance().setFill(false);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static SharedPreferences settings(Activity activity) {
        return activity.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
    }

    /**
     * Idling after the click runs the work the click posted, but not tasks delayed to a later
     * time.
     */
    private static void tap(Activity activity, String view) {
        activity.findViewById(id(activity, "id", view)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity activity, String view) {
        return activity.findViewById(id(activity, "id", view)).getVisibility() == View.VISIBLE;
    }

    @Test
    public void openingShowsFourteenThumbnailsAndRequestsTheAds() throws Exception {
        Activity activity = launch();

        // Fourteen distinct values at pixel (2, 2) show that the thumbnails differ in colour
        // there. The cast throws if a drawable is not a BitmapDrawable.
        Set<Integer> colours = new HashSet<>();
        for (int n = 1; n <= 14; n++) {
            ImageView thumbnail = activity.findViewById(id(activity, "id", "theme" + n));
            colours.add(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(2, 2));
        }
        assertEquals(14, colours.size());
        assertEquals("Tap to select Theme", ShadowToast.getTextOfLatestToast());
        // List equality checks both the order of the four requests and that nothing else was
        // requested.
        assertEquals(List.of("load banner", "load banner st_banner_ad", "load interstitial st_interstital_ad_static",
                "load native st_interstital_ad_native"), logs("Tapdaq"));
    }

    @Test
    public void tapOnEachThemeSavesItSetsItsWallpaperShowsStartAppAndFinishesTwoSecondsLater()
            throws Exception {
        // A fresh activity is needed each round because the tapped one finishes. Logs persist
        // within the test, so after the third tap StartAppAd holds three entries.
        for (int n = 1; n <= 14; n++) {
            Activity activity = launch();
            tap(activity, "theme" + n);

            assertEquals(n, settings(activity).getInt("bgtheme", 0));
            assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(id(activity, "raw", "wallpaper" + n)));
            assertEquals("Live Wallpaper is Changed", ShadowToast.getTextOfLatestToast());
            assertEquals(n, logs("StartAppAd").size());
            // 1999 ms and then 1 ms fix the finish at exactly 2000 ms after the tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void clickOnAViewThatIsNoThemeDoesNothing() throws Exception {
        Activity activity = launch();
        // Clears the opening toast so that the count below measures only the click.
        ShadowToast.reset();

        ((View.OnClickListener) activity).onClick(activity.findViewById(id(activity, "id", "adBanner")));
        // Three seconds is past the 2 s finish delay, so a finish that had been scheduled would
        // have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(settings(activity).contains("bgtheme"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(logs("StartAppAd").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedLoadsShowTheStartAppAndMrecBannersInsteadOfTheNativeAd() throws Exception {
        Activity activity = launch();

        // Every load failed because of the @Before reset.
        assertTrue(shows(activity, "startAppBanner"));
        assertFalse(shows(activity, "native_ad"));
        assertTrue(shows(activity, "mrecBanner"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadedNativeAdIsKeptUnderThePlacementTagAndShownWhenItArrives() throws Exception {
        // Set before launch so that the requests made at start fill.
        Tapdaq.getInstance().setFill(true);
        Activity activity = launch();

        assertFalse(shows(activity, "startAppBanner"));
        assertFalse(shows(activity, "mrecBanner"));
        NativeAdLayout layout = activity.findViewById(id(activity, "id", "native_ad"));
        // Reads a private field by name, so renaming adMap breaks this test with a
        // NoSuchFieldException.
        Field adMap = ThemeActivity.class.getDeclaredField("adMap");
        adMap.setAccessible(true);
        // The map key is the placement name. The expected title is "Native ad for
        // st_interstital_ad_native".
        TDMediatedNativeAd ad = ((Map<String, TDMediatedNativeAd>) adMap.get(activity)).get("st_interstital_ad_native");
        assertNotNull(ad);

        // One child, because populate removes all views before adding the title.
        assertTrue(shows(activity, "native_ad") && layout.getChildCount() == 1);
        assertEquals(ad.getTitle(), ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void readyInterstitialIsShownInsteadOfStartAppAndTheNextOneLoadsWhenItCloses() throws Exception {
        Tapdaq.getInstance().setFill(true);
        Activity activity = launch();
        // Launch already idled, so the interstitial's answer has run.
        assertTrue(Tapdaq.getInstance().isInterstitialReady(activity, "st_interstital_ad_static"));

        // Without idling, this shows that showInterstitial removes the ready placement at once,
        // before didDisplay and didClose run.
        activity.findViewById(id(activity, "id", "theme1")).performClick();
        assertFalse(Tapdaq.getInstance().isInterstitialReady(activity, "st_interstital_ad_static"));
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, "theme2");

        assertTrue(logs("StartAppAd").isEmpty());
        // One load at launch plus one after each of the two closes: 1 + 2 = 3. StartAppAd stays
        // empty because both taps found an interstitial ready.
        assertEquals(3, logs("Tapdaq").stream().filter(msg -> msg.startsWith("load interstitial")).count());
    }
}
