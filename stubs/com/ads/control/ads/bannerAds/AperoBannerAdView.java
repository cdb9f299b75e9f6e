// Stand-in for the Apero ads SDK view AperoBannerAdView; the stand-in SDK answers no fill.
package com.ads.control.ads.bannerAds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AperoBannerAdView extends FrameLayout {

    public AperoBannerAdView(Context context) {
        super(context);
    }

    public AperoBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
