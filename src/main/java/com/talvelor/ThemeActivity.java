/*
 * Lets the user pick one of fourteen wallpapers: each tap stores the chosen number under "bgtheme"
 * in the "SettingPreference" preferences, sets the matching raw resource as the system wallpaper,
 * shows a toast, schedules the activity to finish two seconds later and shows an interstitial ad.
 * Tapdaq is used when an interstitial is ready, and StartApp otherwise. onCreate also starts
 * banner, interstitial and mediated native ad loads, whose results come back through the three
 * listener inner classes. The prefs, editor and wallpaperManager fields are set up in onCreate and
 * used by onClick, while adMap is shared between onCreate and AdListener.didLoad.
 */
package com.talvelor;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdOptions;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so that a single onClick serves all fourteen theme images, with
 * the clicked view's id choosing the branch.
 */
public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView button1, button2, button3, button4, button5, button6, button7, button8, button9, button10, button11, button12,
    button13, button14;
    /**
     * The editor made from these prefs is created once in onCreate and reused by every click, so
     * onClick depends on onCreate having run first.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Obtained once per activity. Each click calls setResource on it, which can throw IOException.
     */
    WallpaperManager wallpaperManager;
    /**
     * Keyed by placement tag. AdListener.didLoad puts entries in, and onCreate reads and removes
     * them. Because getPlacementTag returns a constant, at most one entry exists at a time.
     */
    private Map<String, TDMediatedNativeAd> adMap;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        prefs = getSharedPreferences(
                "SettingPreference", MODE_PRIVATE);
        prefs = this.getSharedPreferences("SettingPreference", MODE_PRIVATE);
        wallpaperManager = WallpaperManager.getInstance(this);


        // The load calls below hand over fresh BannerListener instances, so a load failure from
        // either one reveals the fallback banner view.
        TMBannerAdView bannerAdViewMediated = findViewById(R.id.adBanner);
        bannerAdViewMediated.load(this, TMBannerAdSizes.STANDARD, new BannerListener());
        // This second load names the "st_banner_ad" placement, while the call above uses the SDK's
        // default placement.
        bannerAdViewMediated.load(this, "st_banner_ad", TMBannerAdSizes.STANDARD, new BannerListener());


        // Preloads the interstitial that onClick later checks with isInterstitialReady. The
        // placement string must match exactly there, or onClick always falls back to StartApp.
        Tapdaq.getInstance().loadInterstitial(this, "st_interstital_ad_static", new InterstitialListener());

        // Created before the native load starts so that AdListener.didLoad always has a map to
        // store into.
        adMap = new HashMap<String, TDMediatedNativeAd>();

        // Default options, passed unchanged to the native ad request.
        TDMediatedNativeAdOptions options = new TDMediatedNativeAdOptions();

        // The result arrives asynchronously through AdListener: on success it goes into adMap and
        // the native layout, and on failure the native layout is swapped for the mrec banner.
        Tapdaq.getInstance().loadMediatedNativeAd(this, getPlacementTag(), options, new AdListener());

        // Takes whatever adMap holds for the tag at this moment, then removes that entry, so a
        // later lookup finds nothing until didLoad stores another ad.
        NativeAdLayout adLayout = findViewById(R.id.native_ad);
        adLayout.populate(adMap.get(getPlacementTag()));
        adMap.remove(getPlacementTag());


        // Editor to put values
        editor = prefs.edit();
        // Each id from theme1 to theme14 must exist in activity_theme. Otherwise findViewById
        // returns null and the setOnClickListener calls below throw NullPointerException.
        button1 = findViewById(R.id.theme1);
        button2 = findViewById(R.id.theme2);
        button3 = findViewById(R.id.theme3);
        button4 = findViewById(R.id.theme4);
        button5 = findViewById(R.id.theme5);
        button6 = findViewById(R.id.theme6);
        button7 = findViewById(R.id.theme7);
        button8 = findViewById(R.id.theme8);
        button9 = findViewById(R.id.theme9);
        button10 = findViewById(R.id.theme10);
        button11 = findViewById(R.id.theme11);
        button12 = findViewById(R.id.theme12);
        button13 = findViewById(R.id.theme13);
        button14 = findViewById(R.id.theme14);


        Toast.makeText(this, "Tap to select Theme", Toast.LENGTH_SHORT).show();

        // Every image routes to this activity's onClick. A view whose id is not one of the
        // fourteen cases falls through the switch, which has no default, and nothing happens.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button10.setOnClickListener(this);
        button11.setOnClickListener(this);
        button12.setOnClickListener(this);
        button13.setOnClickListener(this);
        button14.setOnClickListener(this);
    }

    /**
     * Each case runs the same steps with its own number N: store N under "bgtheme", set
     * R.raw.wallpaperN as the wallpaper, toast, schedule finish and show an ad. For example,
     * tapping theme2 stores 2 and applies wallpaper2.
     */
    @Override
    public void onClick(View view) {
        // Cases are matched by id, not by position, so listing theme2 ahead of theme1 changes
        // nothing.
        switch (view.getId()) {

            case R.id.theme2: {
                // Writes the choice as an int. Other code reading "bgtheme" therefore sees values
                // from 1 to 14.
                editor.putInt("bgtheme", 2);
                // commit writes to disk synchronously on the main thread and returns a success
                // flag, which is ignored here.
                editor.commit();
                try {
                    // On IOException the stack trace is printed and the steps below still run, so
                    // the toast appears even when the wallpaper was not set.
                    wallpaperManager.setResource(R.raw.wallpaper2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                // A Handler made with no arguments binds to the current thread's Looper, which is
                // the main thread inside onClick, so finish runs on the UI thread 2000 ms after
                // the tap.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                // The finish is only scheduled, so the ad is shown while this activity is still
                // alive. The activity is then finished two seconds after the tap, whatever the ad
                // does.
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    // Fallback used whenever the Tapdaq interstitial for this placement has not
                    // loaded yet.
                    StartAppAd.showAd(this);
                }
                break;

            }
            // Same sequence as theme2, with the value 1 and wallpaper1.
            case R.id.theme1: {
                editor.putInt("bgtheme", 1);
                // Same synchronous commit as the other cases. The preference is saved before the
                // wallpaper call, so it is kept even if setResource fails.
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                // Each case creates its own Handler. Tapping again within two seconds queues a
                // second finish call.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                // Same placement string as the preload in onCreate and the reload in
                // InterstitialListener.didClose.
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            // theme3 to theme14 repeat the pattern, each storing its own number and using
            // R.raw.wallpaper with the same number.
            case R.id.theme3: {
                editor.putInt("bgtheme", 3);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme4: {
                editor.putInt("bgtheme", 4);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper4);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme5: {
                editor.putInt("bgtheme", 5);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme6: {
                editor.putInt("bgtheme", 6);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper6);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme7: {
                editor.putInt("bgtheme", 7);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper7);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme8: {
                editor.putInt("bgtheme", 8);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme9: {
                editor.putInt("bgtheme", 9);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper9);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme10: {
                editor.putInt("bgtheme", 10);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme11: {
                editor.putInt("bgtheme", 11);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper11);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme12: {
                editor.putInt("bgtheme", 12);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper12);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            case R.id.theme13: {
                editor.putInt("bgtheme", 13);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper13);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
            // The highest value, 14, is the top of the range of values written to "bgtheme".
            case R.id.theme14: {
                editor.putInt("bgtheme", 14);
                editor.commit();
                try {
                    wallpaperManager.setResource(R.raw.wallpaper14);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Toast.makeText(
                        getApplicationContext(),"Live Wallpaper is Changed",
                        Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                if (Tapdaq.getInstance().isInterstitialReady(this, "st_interstital_ad_static")) {
                    Tapdaq.getInstance().showInterstitial(this, "st_interstital_ad_static", new InterstitialListener());
                } else {
                    StartAppAd.showAd(this);
                }
                break;

            }
        }
    }
    /**
     * Only didFailToLoad does anything. It makes the view R.id.startAppBanner visible, and no
     * callback here hides it again.
     */
    public class BannerListener extends TMAdListener {

        @Override
        public void didLoad() {

        }

        @Override
        public void didClick() {

        }

        /**
         * Refresh failures are left empty, so the fallback banner appears only when a load fails,
         * not when a refresh does.
         */
        @Override
        public void didFailToRefresh(TMAdError tmAdError) {

        }

        /**
         * Each of the two loads in onCreate has its own listener instance, so whichever fails
         * first reveals the fallback banner.
         */
        @Override
        public void didFailToLoad(TMAdError tmAdError) {
            findViewById(R.id.startAppBanner).setVisibility(View.VISIBLE);
        }

        @Override
        public void didRefresh() {

        }
    }

    /**
     * Handles both the preload from onCreate and each interstitial shown in onClick. didLoad is
     * left empty because onClick asks isInterstitialReady at tap time instead.
     */
    public class InterstitialListener extends TMAdListener
    {

        @Override
        public void didLoad()
        {

        }

        /**
         * Requesting a new interstitial on each close forms a chain: each show passes a fresh
         * listener, and its close starts the next load, so the next check after a close can
         * succeed again.
         */
        @Override
        public void didClose() {
            // Request the next interstitial
            Tapdaq.getInstance().loadInterstitial(ThemeActivity.this, "st_interstital_ad_static", new InterstitialListener());
        }
    }

    /**
     * The same constant serves as both the native ad placement in onCreate and the adMap key,
     * which keeps the stored ad and the lookup in step.
     */
    private String getPlacementTag()
    {
        return "st_interstital_ad_native";
    }

    /**
     * Receives the result of the native ad request started in onCreate.
     */
    private class AdListener extends TMAdListener
    {
        @Override
        public void didLoad(TDMediatedNativeAd ad) {
            // Lets the base TMAdListener see the loaded ad before this class handles it.
            super.didLoad(ad);

            // Stores the ad under the placement key, so that a later lookup such as the one in
            // onCreate can pick it up.
            adMap.put(getPlacementTag(), ad);
            // The ad arrives after onCreate has returned, so it is shown here as it is stored.
            NativeAdLayout adLayout = findViewById(R.id.native_ad);
            adLayout.populate(ad);
        }

        /**
         * Failure to load replaces the native ad area with the mrec banner container.
         */
        @Override
        public void didFailToLoad(TMAdError error) {
            View adLayout = findViewById(R.id.native_ad);
            // GONE rather than INVISIBLE, so the empty native layout also gives up its space to
            // the banner container.
            adLayout.setVisibility(View.GONE);

            View bannerContainer = findViewById(R.id.mrecBanner);
            bannerContainer.setVisibility(View.VISIBLE);
        }

        /**
         * Display and click callbacks are left empty, so showing or clicking the native ad changes
         * no state here.
         */
        @Override
        public void didDisplay() {

        }

        @Override
        public void didClick() {

        }
    }
}
