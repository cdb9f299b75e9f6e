// Stand-in for the Apero ads SDK class AppOpenManager; the stand-in SDK answers no fill.
package com.ads.control.admob;

public class AppOpenManager {

    private static AppOpenManager instance;

    private boolean appResumeEnabled;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    // Only records the switch: no app-open ad is ever shown on resume.
    public void enableAppResume() {
        appResumeEnabled = true;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }
}
