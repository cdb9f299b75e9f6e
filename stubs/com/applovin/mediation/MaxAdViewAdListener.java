// Stand-in for the AppLovin MAX SDK interface MaxAdViewAdListener; the stand-in SDK answers no fill.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
