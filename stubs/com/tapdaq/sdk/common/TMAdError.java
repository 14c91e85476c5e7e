// Stand-in for the Tapdaq ad SDK's load error: the stand-in Tapdaq hands it to didFailToLoad.
package com.tapdaq.sdk.common;

public class TMAdError {
}
