package com.talvelor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;

/**
 * The view behind R.id.native_ad. populate shows a loaded native ad's title; for null it leaves
 * the layout as it is.
 */
public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populate(TDMediatedNativeAd ad) {
        if (ad == null) {
            return;
        }
        TextView title = new TextView(getContext());
        title.setText(ad.getTitle());
        removeAllViews();
        addView(title);
    }
}
