// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ad, it only
// logs that a StartApp interstitial would show, so that the fallback can be seen.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "a StartApp interstitial would show here");
    }
}
