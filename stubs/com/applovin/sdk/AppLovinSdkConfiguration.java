// Stand-in for the AppLovin SDK type AppLovinSdkConfiguration; the stand-in SDK answers no fill.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
