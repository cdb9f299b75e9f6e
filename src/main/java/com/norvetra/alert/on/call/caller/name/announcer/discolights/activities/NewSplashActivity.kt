/*
 * Runs the splash screen: after a 4-second delay it asks the ad library to load splash
 * interstitials from three ad units at once, then shows whichever unit reports ready first. When
 * the library signals the next action, it either shows the language selection fragment in place or
 * moves on to GetStartedActivity. Lifecycle callbacks cancel the pending delay when the screen
 * leaves the foreground and post it again on return, until the load has started. The stored
 * language is applied before the layout is inflated, and Remote Config is fetched at the same
 * time, with only its outcome logged.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.LanguageSelectionFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.Locale

class NewSplashActivity : AppCompatActivity() {
    var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    var adShowHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by whichever ready callback fires first, so only one show call is made even when several
     * ad units report ready.
     */
    var isInterShown = false
    private lateinit var myPrefs: MyPrefHelper
    private var languageToLoad = ""
    /**
     * Becomes true once the delayed load starts; onResume checks it so the load is not scheduled a
     * second time.
     */
    var isInterstitialCalled = false
    /**
     * True only until the first onResume after onCreate, which lets onResume tell the initial
     * start apart from a return to the screen.
     */
    private var isFirstTimeInActivity = true
    var languageHandler: Handler = Handler(Looper.getMainLooper())
    var splashHandler: Handler = Handler(Looper.getMainLooper())
    val TAG = "NewSplashActivity"
    var globalIntent: Intent? = null
    /**
     * Posted from onCreate and onResume; setting both flags here stops any later onResume from
     * posting it again.
     */
    var adShowRunnable: Runnable = Runnable {
        isFirstTimeInActivity = false
        isInterstitialCalled = true

        loadInterSplash3Sametime()
    }

    var splashRunnable: Runnable = Runnable {
        moveToHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // App-resume ads stay off while the splash is showing; displayLanguageFragment turns them
        // back on.
        AppOpenManager.getInstance().disableAppResume()

        myPrefs = MyPrefHelper(this)

        // Must run before setContentView so the layout's strings resolve under the stored locale.
        setUpApplicationLanguage()

        setContentView(R.layout.design_splash)
        setupFirebaseRemoteConfigs()
        // Built once here and reused by every path that leaves for the next screen.
        globalIntent = Intent(this@NewSplashActivity, GetStartedActivity::class.java)

        // Cancelled in onPause and onStop; if the user leaves at 2 s, the load never starts and
        // onResume posts a fresh full 4000 ms delay.
        adShowHandler.postDelayed(adShowRunnable, 4000)
    }

    private fun loadInterSplash3Sametime() {
        // Loads the high, medium and default unit ids together; each ready callback below competes
        // to show the ad, and onNextAction is where the flow continues when the library hands
        // control back.
        AperoAd.getInstance().loadSplashInterPriority3SameTime(
            this,
            getString(R.string.interstitial_splash_high),
            getString(R.string.interstitial_splash_medium),
            getString(R.string.interstitial_splash_default),
            30000,
            0,
            false,
            object : AperoAdCallback() {
                override fun onAdSplashPriorityReady() {
                    super.onAdSplashPriorityReady()
                    // Later ready callbacks return here: if the medium unit is ready first, the
                    // high and default callbacks that follow do nothing.
                    if (isInterShown)
                        return;
                    isInterShown = true
                    Log.e(TAG, "onAdSplashHighFloorReady: ")
                    showInterSplash3()
                }

                // Load failures are only logged; moving on is left to onNextAction.
                override fun onAdPriorityFailedToLoad(adError: ApAdError?) {
                    super.onAdPriorityFailedToLoad(adError)
                    Log.e(TAG, "onAdHighFloorFailedToLoad: $adError")
                }

                override fun onAdSplashPriorityMediumReady() {
                    super.onAdSplashPriorityMediumReady()
                    if (isInterShown)
                        return;
                    isInterShown = true
                    Log.e(TAG, "onAdSplashHighMediumReady: ")
                    showInterSplash3()
                }

                override fun onAdPriorityMediumFailedToLoad(adError: ApAdError?) {
                    super.onAdPriorityMediumFailedToLoad(adError)
                    Log.e(TAG, "onAdMediumFailedToLoad: $adError")
                }

                override fun onAdSplashReady() {
                    super.onAdSplashReady()
                    if (isInterShown)
                        return;
                    isInterShown = true
                    Log.e(TAG, "onAdSplashReady: ")
                    showInterSplash3()
                }

                override fun onAdFailedToLoad(adError: ApAdError?) {
                    super.onAdFailedToLoad(adError)
                    Log.e(TAG, "onAdFailedToLoad: ")
                }

                override fun onNextAction() {
                    super.onNextAction()
                    // Without a saved language choice, the fragment is shown in this activity
                    // after 1500 ms; otherwise the user goes straight to GetStartedActivity and
                    // the splash is finished, so back does not return to it.
                    if (!myPrefs.getBoolean("prefDialogLanguage")) {
                        languageHandler.postDelayed({
                            displayLanguageFragment()
                        }, 1500)
                    } else {
                        startActivity(globalIntent)
                        finish()
                    }
                    Log.e(TAG, "onNextAction:1 ")

                }
            }
        )
    }

    /**
     * Shows the loaded interstitial; its failure callbacks only log, and navigation happens in
     * onNextAction with the same language check as the load callback.
     */
    private fun showInterSplash3() {
        AperoAd.getInstance()
            .onShowSplashPriority3(this, object : AperoAdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.e(TAG, "onAdClosed: ")
                }

                override fun onAdPriorityFailedToShow(adError: ApAdError?) {
                    super.onAdPriorityFailedToShow(adError)
                    Log.e(TAG, "onAdPriorityFailedToShow: ")

                }

                override fun onAdPriorityMediumFailedToShow(adError: ApAdError?) {
                    super.onAdPriorityMediumFailedToShow(adError)
                    Log.e(TAG, "onAdPriorityMediumFailedToShow: ")

                }

                override fun onAdFailedToShow(adError: ApAdError?) {
                    super.onAdFailedToShow(adError)
                    Log.e(TAG, "onAdFailedToShow: ")

                }

                override fun onNextAction() {
                    super.onNextAction()
                    Log.e(TAG, "onNextAction: ")

                    if (!myPrefs.getBoolean("prefDialogLanguage")) {
                        languageHandler.postDelayed({
                            displayLanguageFragment()
                        }, 1500)
                    } else {
                        startActivity(globalIntent)
                        finish()
                    }
                }
            })
    }

    /**
     * Same routing as the ad callbacks' onNextAction, but without the 1500 ms delay.
     */
    private fun moveToHome() {

        if (!myPrefs.getBoolean("prefDialogLanguage")) {
            displayLanguageFragment()
        } else {
            startActivity(globalIntent)
            finish()
        }
    }

    /**
     * A minimum fetch interval of 0 lets every launch fetch fresh values instead of using cached
     * ones; the values are activated but not read here, and only success or failure is logged.
     */
    private fun setupFirebaseRemoteConfigs() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig!!.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.d(
                        "TERRADATA",
                        "Firebase Remote initialize successfully"
                    )
                } else {
                    Log.d("TERRADATA", "Failed to initialize Firebase remote")
                }
            }
    }

    private fun setUpApplicationLanguage() {

        // A null preference is treated like any unmatched code and leaves languageToLoad as it
        // was.
        when (myPrefs.getString("prefLanguageSelecter") ?: "") {
            "en" -> {
                languageToLoad = "en"
            }

            "es" -> languageToLoad = "es"
            "pt" -> languageToLoad = "pt"
            "ko" -> languageToLoad = "ko"
            "in" -> languageToLoad = "in"
            "hi" -> languageToLoad = "hi"


        }

        val myLocale = Locale(languageToLoad)
        // Both the JVM default locale and the base context resources are updated, so later string
        // lookups in this activity use the chosen language.
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
    }

    private fun languageSelectionFragment() {
        val fragment = LanguageSelectionFragment()
        // commitAllowingStateLoss lets the transaction run even when the delayed 1500 ms post
        // fires after the activity state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

    private fun displayLanguageFragment() {
        // Re-enables the app-resume ads disabled in onCreate, since the user now stays on this
        // screen to pick a language.
        AppOpenManager.getInstance().enableAppResume()
        isFirstTimeInActivity = false
        languageSelectionFragment()
    }

    override fun onPause() {
        super.onPause()
        Log.d("DATAPPPOO", "onPause")
        // Removing the callbacks in both onPause and onStop keeps any delayed callback from
        // starting the ad load while the screen is not visible.
        splashHandler.removeCallbacks(splashRunnable)
        adShowHandler.removeCallbacks(adShowRunnable)
    }

    override fun onStop() {
        super.onStop()
        splashHandler.removeCallbacks(splashRunnable)
        adShowHandler.removeCallbacks(adShowRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The first resume after onCreate only clears the flag, because onCreate already posted
        // the runnable; later resumes post it again only if the load never started.
        if (isFirstTimeInActivity) {
            isFirstTimeInActivity = false
        } else {
            if (!isFirstTimeInActivity && !isInterstitialCalled) {
                adShowHandler.postDelayed(adShowRunnable, 4000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
