// Stand-in for the Tapdaq ad SDK's banner sizes: only the size that the app loads.
package com.tapdaq.sdk.common;

public enum TMBannerAdSizes {
    STANDARD
}
