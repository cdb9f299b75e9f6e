// Stand-in for the Apero ads SDK class AdCallback; the stand-in SDK answers no fill.
package com.ads.control.funtion;

import com.google.android.gms.ads.LoadAdError;

public class AdCallback {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
