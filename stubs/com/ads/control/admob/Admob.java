// Stand-in for the Apero ads SDK class Admob; the stand-in SDK answers no fill.
package com.ads.control.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;

public class Admob {

    private static Admob instance;

    private boolean disableAdResumeWhenClickAds;
    private boolean openActivityAfterShowInterAds;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void setDisableAdResumeWhenClickAds(boolean disableAdResumeWhenClickAds) {
        this.disableAdResumeWhenClickAds = disableAdResumeWhenClickAds;
    }

    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInterAds = openActivityAfterShowInterAds;
    }

    /**
     * Reports no fill later on the main thread, as a real load would: some callers only finish
     * setting up the views their failure handler touches after this call returns.
     */
    public void loadCollapsibleBannerFragment(Activity activity, String id, View rootView,
                                              String gravity, AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdFailedToLoad(
                        new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
