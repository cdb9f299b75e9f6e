// Stand-in for the Apero ads SDK class AperoAdConfig; the stand-in SDK answers no fill.
package com.ads.control.config;

import android.app.Application;

public class AperoAdConfig {

    private final Application application;
    private final int mediationProvider;
    private final String environment;
    private String idAdResume;
    private AdjustConfig adjustConfig;

    public AperoAdConfig(Application application, int mediationProvider, String environment) {
        this.application = application;
        this.mediationProvider = mediationProvider;
        this.environment = environment;
    }

    // Kotlin's `config.idAdResume = ...` needs this getter as well as the setter.
    public String getIdAdResume() {
        return idAdResume;
    }

    public void setIdAdResume(String idAdResume) {
        this.idAdResume = idAdResume;
    }

    public void setAdjustConfig(AdjustConfig adjustConfig) {
        this.adjustConfig = adjustConfig;
    }
}
