// Stand-in for the Tapdaq ad SDK's banner view: an empty view whose loads the stand-in Tapdaq
// answers, later, on the main thread.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends FrameLayout {

    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(Activity activity, TMBannerAdSizes size, TMAdListener listener) {
        Tapdaq.getInstance().answer("banner", listener, listener::didLoad);
    }

    public void load(Activity activity, String placement, TMBannerAdSizes size, TMAdListener listener) {
        Tapdaq.getInstance().answer("banner " + placement, listener, listener::didLoad);
    }
}
