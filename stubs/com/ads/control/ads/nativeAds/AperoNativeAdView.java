// Stand-in for the Apero ads SDK view AperoNativeAdView; the stand-in SDK answers no fill.
package com.ads.control.ads.nativeAds;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ads.control.ads.wrapper.ApNativeAd;

public class AperoNativeAdView extends FrameLayout {

    public AperoNativeAdView(Context context) {
        super(context);
    }

    public AperoNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Never reached in practice: no native ad is ever loaded, so there is nothing to show.
    public void populateNativeAdView(Activity activity, ApNativeAd nativeAd) {
    }
}
