// Stand-in for the AppLovin MAX SDK interface MaxAd; the stand-in SDK answers no fill, so none is ever made.
package com.applovin.mediation;

public interface MaxAd {
}
