// Stand-in for a Tapdaq native ad: a placeholder that holds just its title.
package com.tapdaq.sdk.adnetworks;

public class TDMediatedNativeAd {
    private final String title;

    public TDMediatedNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
