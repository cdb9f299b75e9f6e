// Stand-in for the Apero ads SDK class AperoAd; every load and show answers no fill.
package com.ads.control.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.config.AperoAdConfig;

/**
 * Every request fails on a later main-thread turn, as a real network answer would. Interstitial
 * loads and shows report the failure of each priority tier they cover, then call onNextAction so
 * the caller moves on. Native loads report only onAdFailedToLoad.
 */
public class AperoAd {

    private static AperoAd instance;

    private AperoAdConfig adConfig;

    public static synchronized AperoAd getInstance() {
        if (instance == null) {
            instance = new AperoAd();
        }
        return instance;
    }

    /**
     * Only keeps the config: the application and the debug-mediation flag are ignored, so unlike
     * the SDK, which sets up its ad networks here, nothing is initialised.
     */
    public void init(Application application, AperoAdConfig adConfig, boolean enableDebugMediation) {
        this.adConfig = adConfig;
    }

    public void loadSplashInterPriority3SameTime(Context context, String idAdSplashHigh,
                                                 String idAdSplashMedium, String idAdSplash,
                                                 long timeOut, long timeDelay,
                                                 boolean showSplashIfReady,
                                                 AperoAdCallback callback) {
        post(callback, () -> {
            callback.onAdPriorityFailedToLoad(noFill());
            callback.onAdPriorityMediumFailedToLoad(noFill());
            callback.onAdFailedToLoad(noFill());
            callback.onNextAction();
        });
    }

    public void loadSplashInterPrioritySameTime(Context context, String idAdSplashHigh,
                                                String idAdSplash, long timeOut, long timeDelay,
                                                boolean showSplashIfReady,
                                                AperoAdCallback callback) {
        post(callback, () -> {
            callback.onAdPriorityFailedToLoad(noFill());
            callback.onAdFailedToLoad(noFill());
            callback.onNextAction();
        });
    }

    public void onShowSplashPriority3(Activity activity, AperoAdCallback callback) {
        post(callback, () -> {
            callback.onAdPriorityFailedToShow(noFill());
            callback.onAdPriorityMediumFailedToShow(noFill());
            callback.onAdFailedToShow(noFill());
            callback.onNextAction();
        });
    }

    public void onShowSplashPriority(Activity activity, AperoAdCallback callback) {
        post(callback, () -> {
            callback.onAdPriorityFailedToShow(noFill());
            callback.onNextAction();
        });
    }

    public void onShowSplash(Activity activity, AperoAdCallback callback) {
        post(callback, () -> {
            callback.onAdFailedToShow(noFill());
            callback.onNextAction();
        });
    }

    public void loadNative3SameTime(Context context, String idAdHigh, String idAdMedium,
                                    String idAd, int layoutCustomNative,
                                    AperoAdCallback callback) {
        post(callback, () -> callback.onAdFailedToLoad(noFill()));
    }

    private static ApAdError noFill() {
        return new ApAdError("No fill.");
    }

    private static void post(AperoAdCallback callback, Runnable report) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }
}
