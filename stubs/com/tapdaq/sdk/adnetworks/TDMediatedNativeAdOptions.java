// Stand-in for the Tapdaq ad SDK's native ad options: the app passes them as made.
package com.tapdaq.sdk.adnetworks;

public class TDMediatedNativeAdOptions {
}
