// Stand-in for the Apero ads SDK class AperoAdCallback; the stand-in SDK answers no fill.
package com.ads.control.ads;

import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApNativeAd;

/**
 * Every callback has an empty body, so a subclass overrides only the ad events it handles.
 */
public class AperoAdCallback {

    public void onNextAction() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToLoad(ApAdError adError) {
    }

    public void onAdFailedToShow(ApAdError adError) {
    }

    public void onAdPriorityFailedToLoad(ApAdError adError) {
    }

    public void onAdPriorityFailedToShow(ApAdError adError) {
    }

    public void onAdPriorityMediumFailedToLoad(ApAdError adError) {
    }

    public void onAdPriorityMediumFailedToShow(ApAdError adError) {
    }

    public void onAdSplashReady() {
    }

    public void onAdSplashPriorityReady() {
    }

    public void onAdSplashPriorityMediumReady() {
    }

    public void onNormalInterSplashLoaded() {
    }

    public void onNativeAdLoaded(ApNativeAd nativeAd) {
    }
}
