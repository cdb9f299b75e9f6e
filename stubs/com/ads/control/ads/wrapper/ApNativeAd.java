// Stand-in for the Apero ads SDK class ApNativeAd; the stand-in SDK answers no fill, so none is ever made.
package com.ads.control.ads.wrapper;

public class ApNativeAd {
}
