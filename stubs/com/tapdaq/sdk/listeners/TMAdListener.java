// Stand-in for the Tapdaq ad SDK's listener: the callbacks that the app overrides, all empty.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.common.TMAdError;

public class TMAdListener {
    public void didLoad() {
    }

    public void didLoad(TDMediatedNativeAd ad) {
    }

    public void didFailToLoad(TMAdError error) {
    }

    public void didFailToRefresh(TMAdError error) {
    }

    public void didRefresh() {
    }

    public void didClick() {
    }

    public void didDisplay() {
    }

    public void didClose() {
    }
}
