// Stand-in for the Apero ads SDK class AdsMultiDexApplication; the stand-in SDK answers no fill.
package com.ads.control.application;

import androidx.multidex.MultiDexApplication;

public class AdsMultiDexApplication extends MultiDexApplication {
}
