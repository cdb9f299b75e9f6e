/*
 * At process start, this Application subclass loads preferences and starts the shared
 * text-to-speech engine. It then registers the foreground tracker and sets up the ad library with
 * an app-open ad unit and Adjust settings. textToSpeech is kept in the companion so all code
 * reaches the same engine.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils

import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.multidex.MultiDex
import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.application.AdsMultiDexApplication
import com.ads.control.config.AdjustConfig
import com.ads.control.config.AperoAdConfig
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import java.util.Locale

class MyApplication : AdsMultiDexApplication() {
    var myPrefs: MyPrefHelper? = null

    override fun onCreate() {
        super.onCreate()
        // The prefs must exist before initTextTOSpeech, because its callback reads them with !!
        // and would throw if they were null.
        myPrefs = MyPrefHelper(this)
        initTextTOSpeech()
        MyAppOpenManager(this)
        MultiDex.install(this)
        AppOpenManager.getInstance().enableAppResume()
        val mAperoAdConfig =
            AperoAdConfig(this, 0, "develop")
        mAperoAdConfig.idAdResume = getString(R.string.open_ad)
        initAdjustConfigs(mAperoAdConfig)
        AperoAd.getInstance().init(this, mAperoAdConfig, false)
        Admob.getInstance().setDisableAdResumeWhenClickAds(true);
        Admob.getInstance().setOpenActivityAfterShowInterAds(true);



    }
    private fun initAdjustConfigs(mAperoAdConfig: AperoAdConfig) {
        val adjustConfig = AdjustConfig("YOUR_ADJUST_APP_TOKEN")
        adjustConfig.setEventAdImpression("YOUR_ADJUST_AD_IMPRESSION_TOKEN")
        adjustConfig.setEventNamePurchase("YOUR_ADJUST_PURCHASE_TOKEN")

        mAperoAdConfig.setAdjustConfig(adjustConfig)
    }
    private fun initTextTOSpeech() {
        // The engine is assigned right away, but the lambda runs later, so language, rate and
        // pitch apply only after initialization reports SUCCESS.
        textToSpeech = TextToSpeech(this) { status: Int ->
            if (status == TextToSpeech.SUCCESS) {
                Log.d("SPEAK", "initialize successfully")
                // The language is fixed to UK English whatever the device locale is.
                textToSpeech.language = Locale.UK
                textToSpeech.setSpeechRate(myPrefs!!.getFloat(MyPrefHelper.PREF_VOLUME_SPEED))
                textToSpeech.setPitch(myPrefs!!.getFloat(MyPrefHelper.PREF_VOLUME_PITTCH))

            } else {
                Log.d("SPEAK", "error in  initialization")
            }
        }

    }

    companion object {
        /**
         * lateinit, so reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var textToSpeech: TextToSpeech
    }
}
