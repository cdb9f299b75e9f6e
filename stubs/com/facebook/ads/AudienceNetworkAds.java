// Stand-in for the Meta Audience Network SDK class AudienceNetworkAds; the stand-in SDK answers no fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
