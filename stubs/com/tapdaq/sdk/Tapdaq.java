// Stand-in for the Tapdaq ad SDK, an ad service that is not rebuilt here. No ad network is
// reachable, so every load fails unless a test calls setFill(true). Each request is logged under
// the tag Tapdaq, and every answer comes later, posted to the main thread's looper, as an ad
// SDK's does.
package com.tapdaq.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdOptions;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.listeners.TMAdListener;

import java.util.HashSet;
import java.util.Set;

public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();

    private boolean fill;
    private final Set<String> readyInterstitials = new HashSet<>();

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    /** For tests alone: whether later loads fill. Forgets the interstitials already loaded. */
    public void setFill(boolean fill) {
        this.fill = fill;
        readyInterstitials.clear();
    }

    public void loadInterstitial(Activity activity, String placement, TMAdListener listener) {
        answer("interstitial " + placement, listener, () -> {
            readyInterstitials.add(placement);
            listener.didLoad();
        });
    }

    public boolean isInterstitialReady(Activity activity, String placement) {
        return readyInterstitials.contains(placement);
    }

    public void showInterstitial(Activity activity, String placement, TMAdListener listener) {
        if (readyInterstitials.remove(placement)) {
            post(() -> {
                listener.didDisplay();
                listener.didClose();
            });
        }
    }

    public void loadMediatedNativeAd(Activity activity, String placement, TDMediatedNativeAdOptions options,
            TMAdListener listener) {
        answer("native " + placement, listener,
                () -> listener.didLoad(new TDMediatedNativeAd("Native ad for " + placement)));
    }

    void answer(String request, TMAdListener listener, Runnable loaded) {
        Log.i("Tapdaq", "load " + request);
        post(fill ? loaded : () -> listener.didFailToLoad(new TMAdError()));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
