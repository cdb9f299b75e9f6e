/*
 * Runs the home screen: eight tappable views each open a feature screen, optionally after a
 * full-screen interstitial ad, and the screen also shows a native ad, a full-screen
 * runtime-permission dialog and the saved language. A tap handler first stores its destination in
 * globalIntent. The shared gate in showInterIfAvailable, or an ad callback after it, then starts
 * that intent. Interstitial loads are deduplicated by isAnAdRequestMadeRecently, while
 * highPriorityReady and normalPriorityReady track readiness: the load callback sets them, and
 * onAdClosed clears them before reloading. Permission prompts and settings round-trips return
 * through onRequestPermissionsResult and onActivityResult, which relabel the permission dialog's
 * buttons. App-open resume is switched off while the user visits a system screen.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.provider.Telephony
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.ActivityHomeBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.DialogHelpers
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.AppUtils
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.Global
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.Locale

class NewHomeActivity : AppCompatActivity() {
    val TAG = "NewHomeActivity"
    /**
     * Guards loadHighAndNormalIntersAds against overlapping loads. It is set true when a load
     * starts and cleared when the high-priority ad becomes ready, the normal ad becomes ready, or
     * the load fails.
     */
    var isAnAdRequestMadeRecently = false
    /**
     * Rebuilt on every displayPermissionDialog call. The five button fields below point into
     * whichever instance was built last.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Stays null until displayPermissionDialog has run. Grant results and returns from the
     * settings page relabel these buttons to the allowed text.
     */
    private var btnCall: Button? = null
    private var btnCamera: Button? = null
    private var btnContact: Button? = null
    private var btnAudio: Button? = null
    var btnStorage: Button? = null
    private var isFirstRun = false
    private var dialogXiaomi: AlertDialog? = null
    /**
     * Set when the permission dialog is dismissed or its next button is tapped. onResume
     * re-enables app-open resume only once this is true, so returning from a system screen opened
     * before then leaves resume off.
     */
    private var permissionDialogDone = false
    var explainDialog: AlertDialog? = null
    /**
     * Cooldown in milliseconds after an interstitial closes, during which taps open the screen
     * with no ad. Example: an ad closed at 100000 and a tap at 112000 gives 12000 <= 15000, so the
     * screen opens directly. A tap at 116000 gives 16000, so the ad path runs.
     */
    private val timeDiff: Long = 15000
    /**
     * Destination of the latest tap. Ad callbacks start it after the ad finishes or fails to show,
     * so each handler assigns it before the gate runs, and a later tap overwrites it.
     */
    private var globalIntent: Intent? = null
    /**
     * App-details settings page for this package, built in onCreate. The vendor permission dialog
     * and explain both launch it, so it must be initialised before either can be tapped.
     */
    lateinit var settingsIntent: Intent
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    lateinit var binding: ActivityHomeBinding
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    lateinit var myPrefs: MyPrefHelper
    /**
     * Filled by setLanguage from the saved preference and passed to Locale.
     */
    private var languageToLoad: String? = ""
    var isScreenVisible = true
    var appMinimizedAfterAdRequest = false
    /**
     * Set only by interPriorityCallback and cleared by onAdClosed. showInterIfAvailable checks the
     * high flag before the normal one.
     */
    var highPriorityReady = false
    var normalPriorityReady = false
    /**
     * Order matters here. myPrefs must exist before setLanguage reads the saved language. The
     * locale must be applied before the binding inflates, so the layout gets translated strings.
     * settingsIntent is built before the vendor dialog that launches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myPrefs = MyPrefHelper(this)
        setLanguage()

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        settingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        val uri = Uri.fromParts("package", packageName, null)
        settingsIntent.data = uri
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setUpXiaomiPermissionDialog()
        // Starts the native ad request early, so its container can appear as soon as an ad loads
        // or be hidden on failure.
        loadNativeAd()

        // A new instance starts with no ad ready and no request pending. A load starts only when
        // the Inter_Homepage remote flag is on and the device is online, the same condition each
        // tap handler checks before trying to show an ad.
        highPriorityReady = false
        normalPriorityReady = false
        isAnAdRequestMadeRecently = false
        if (FirebaseRemoteConfig.getInstance().getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)) {
            loadHighAndNormalIntersAds()
        }

        Log.e("PACKAGE", "" + Telephony.Sms.getDefaultSmsPackage(this))
        // The permissionDialog key defaults to true when absent. The permission dialog therefore
        // opens on every launch until its dismiss listener has stored false.
        isFirstRun =
            getSharedPreferences("MyCallAnnouncerFlashSharedPreferences", MODE_PRIVATE).getBoolean(
                "permissionDialog",
                true
            )
        if (isFirstRun) {
            displayPermissionDialog()
        }

        // Listeners are attached last, after setContentView, because they look views up by id in
        // the inflated layout.
        setClickListeners()
    }

    /**
     * Shows the normal-priority interstitial through the splash call. Each event name is used both
     * as the analytics event name and as its full_text value, on impression and on click.
     * Navigation to globalIntent happens in onNextAction, or in onAdFailedToShow when the ad
     * cannot be shown.
     */
    private fun showNormalPriorityAd(adShowEvent: String, adClickEvent: String) {
        AperoAd.getInstance().onShowSplash(this, object : AperoAdCallback() {

            override fun onNextAction() {
                super.onNextAction()
                startActivity(globalIntent)
            }

            override fun onAdClosed() {
                // This stamp is what every tap handler compares against timeDiff, so taps in the
                // next 15000 ms skip the ad.
                Global.currentTime = System.currentTimeMillis()
                // Both flags are cleared before reloading. This stops showInterIfAvailable from
                // picking the ad just shown until a new load reports ready.
                highPriorityReady = false
                normalPriorityReady = false
                loadHighAndNormalIntersAds()
            }

            override fun onAdImpression() {
                val params = Bundle()
                params.putString("full_text", adShowEvent)
                mFirebaseAnalytics!!.logEvent(adShowEvent, params)
            }

            override fun onAdClicked() {
                val params = Bundle()
                params.putString("full_text", adClickEvent)
                mFirebaseAnalytics!!.logEvent(adClickEvent, params)
            }

            override fun onAdFailedToShow(adError: ApAdError?) {
                startActivity(globalIntent)
            }
        })
    }

    /**
     * Same callback wiring as showNormalPriorityAd, but through the priority splash call.
     * showInterIfAvailable uses it when the high-priority placement has loaded. Closing it also
     * stamps the cooldown and requests a new pair.
     */
    private fun showHighPriorityAd(adShowEvent: String, adClickEvent: String) {
        AperoAd.getInstance().onShowSplashPriority(this, object : AperoAdCallback() {
            override fun onNextAction() {
                super.onNextAction()
                startActivity(globalIntent)
            }

            override fun onAdClosed() {
                Global.currentTime = System.currentTimeMillis()
                highPriorityReady = false
                normalPriorityReady = false
                loadHighAndNormalIntersAds()
            }

            override fun onAdImpression() {
                val params = Bundle()
                params.putString("full_text", adShowEvent)
                mFirebaseAnalytics!!.logEvent(adShowEvent, params)
            }

            override fun onAdClicked() {
                val params = Bundle()
                params.putString("full_text", adClickEvent)
                mFirebaseAnalytics!!.logEvent(adClickEvent, params)
            }

            override fun onAdFailedToShow(adError: ApAdError?) {
                startActivity(globalIntent)
            }
        })
    }

    /**
     * Asks the user to open the vendor autostart-management screen. The tap that led here does not
     * navigate, so the user has to tap the card again. prefXiamiCheck is written as soon as the
     * screen is launched, whatever the user does there. Once it is true, smsNameAnnouncer skips
     * this dialog and goes to the ad gate.
     */
    private fun xiaomiAutoStartPermission() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.ximai_notification)
        builder.setTitle(R.string.ximai_notification_title)
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.autostart_permsiion) { dialog, which ->
            val intent = Intent()
            intent.component = ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )
            startActivity(intent)
            // App resume is switched off before leaving for a system screen. onResume switches it
            // back on once permissionDialogDone is set.
            AppOpenManager.getInstance().disableAppResume()
            Global.userPermission = true
            // This flag is the only thing smsNameAnnouncer checks to decide whether to show this
            // dialog again.
            myPrefs.setBoolean(
                "prefXiamiCheck",
                true
            )
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * One callback is shared by every load. Each outcome clears isAnAdRequestMadeRecently so a
     * later load can proceed. The high and normal placements report readiness separately, so one
     * flag can be true while the other is false.
     */
    private val interPriorityCallback = object : AperoAdCallback() {
        override fun onAdSplashReady() {
            super.onAdSplashReady()
            Log.e(TAG, "Priority onAdReady")
            highPriorityReady = true
            isAnAdRequestMadeRecently = false
        }

        // A failure leaves both ready flags unchanged. When neither is set, taps fall through to
        // direct navigation and a reload in showInterIfAvailable.
        override fun onAdFailedToLoad(adError: ApAdError?) {
            isAnAdRequestMadeRecently = false
            Log.e(TAG, "onAdFailedToLoad")

        }

        override fun onNormalInterSplashLoaded() {
            super.onNormalInterSplashLoaded()
            Log.e(TAG, "onNormalInterLoaded")
            normalPriorityReady = true
            isAnAdRequestMadeRecently = false
        }
    }

    /**
     * Picks the high-priority ad first, then the normal one. With neither ready, the destination
     * opens at once and a new load is requested, so a later tap outside the cooldown may get an
     * ad. Example: high false and normal true shows the normal ad, and its callbacks open
     * globalIntent.
     */
    private fun showInterIfAvailable() {
        if (highPriorityReady) {
            showHighPriorityAd("Inter_show_Home", "Inter_click_Home")
        } else if (normalPriorityReady) {
            showNormalPriorityAd("Inter_show_Home", "Inter_click_Home")
        } else {
            startActivity(globalIntent)
            loadHighAndNormalIntersAds()
        }

    }

    private fun loadHighAndNormalIntersAds() {
        // Returns early while a request is pending, so repeated taps, or onAdClosed during a load,
        // do not start a second request.
        if (isAnAdRequestMadeRecently) {
            Log.e(TAG, "Return An Ad request is already made or Ad is available ")
            return
        }
        // The flag is set before the call. Setting it after would undo a clear made by a callback
        // that fires during the call.
        isAnAdRequestMadeRecently = true
        // Both placements are requested together, and their outcomes arrive in
        // interPriorityCallback as separate ready events or one failure.
        AperoAd.getInstance().loadSplashInterPrioritySameTime(
            this,
            getString(R.string.Interstitial_Zplacement_high),
            getString(R.string.Interstitial_Zplacement),
            30000,
            0,
            false,
            interPriorityCallback
        )
    }


    /**
     * The only handler gated on storage access. Without it the permission dialog opens and nothing
     * is launched, although the tap has already been logged. With access, the remote flag and
     * network decide whether the cooldown and ad gate run or ThemeActivity opens directly.
     */
    private fun incomingCallTheme() {
        Global.iterstitialSetting = true
        val bundle = Bundle()
        bundle.putString("full_text", " IncomingCallTheme_tap")
        mFirebaseAnalytics!!.logEvent("IncomingCallTheme_tap", bundle)
        globalIntent = Intent(this, ThemeActivity::class.java)
        if (AppUtils.checkStoragePermissionsGranted(this)) {
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
            ) {
                // A Global.currentTime of 0 counts as no recorded close, so the cooldown is
                // skipped and showInterIfAvailable decides. Otherwise a gap of at most 15000 ms
                // opens the screen directly.
                if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                    startActivity(globalIntent)
                } else {
                    showInterIfAvailable()
                }

            } else {
                startActivity(globalIntent)
            }
        } else {
            displayPermissionDialog()
        }
    }

    /**
     * Opens NewMainActivity with fragment_hint flash_call. It has no permission or manufacturer
     * check, only the remote-flag, network and cooldown gate.
     */
    private fun blinkingFlashLight() {
        Global.iterstitialSetting = true
        globalIntent = Intent(this, NewMainActivity::class.java)
        globalIntent!!.putExtra("fragment_hint", "flash_call")
        val bundle = Bundle()
        bundle.putString("full_text", "BlinkingDiscoLightsWithFlash_tap")
        mFirebaseAnalytics!!.logEvent("BlinkingDiscoLightsWithFlash_tap", bundle)
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
        ) {
            if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                startActivity(globalIntent)
            } else {
                showInterIfAvailable()
            }

        } else {
            startActivity(globalIntent)
        }
    }

    /**
     * Opens NewMainActivity with fragment_hint announcer. On the matched manufacturer,
     * permissionXiaomi takes over, including the ad gate once overlay drawing is allowed. Other
     * devices go straight to the gate.
     */
    private fun callerNameAnnouncer() {
        Global.iterstitialSetting = true
        globalIntent = Intent(this, NewMainActivity::class.java)
        globalIntent!!.putExtra("fragment_hint", "announcer")
        val bundle = Bundle()
        bundle.putString("full_text", "CallerNameAnnouncer_tap")
        mFirebaseAnalytics!!.logEvent("CallerNameAnnouncer_tap", bundle)
        // Lowercasing with Locale.ROOT keeps the comparison independent of the device language.
        val manufacturer: String = Build.MANUFACTURER.lowercase(Locale.ROOT)
        if ("xiaomi" == manufacturer) {
            permissionXiaomi()
        } else {
            //Normal Device
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
            ) {
                if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                    startActivity(globalIntent)
                } else {
                    showInterIfAvailable()
                }

            } else {
                startActivity(globalIntent)
            }

        }
    }

    /**
     * isPermissionMissing is true when the camera is not granted. Until camera access is
     * given, the permission dialog opens instead of the screen, and the tap is logged only when
     * the screen can open.
     */
    private fun blinkingDisco() {
        Global.iterstitialSetting = true
        globalIntent = Intent(this, NewMainActivity::class.java)
        globalIntent!!.putExtra("fragment_hint", "disco_light")
        // The camera check comes before the analytics log, so a tap that only opens the permission
        // dialog is not counted.
        if (isPermissionMissing(Manifest.permission.CAMERA)) {
            displayPermissionDialog()
        } else {
            val bundle = Bundle()
            bundle.putString("full_text", "BlinkingDiscoLightsWithFlash_tap")
            mFirebaseAnalytics!!.logEvent("BlinkingDiscoLightsWithFlash_tap", bundle)
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
            ) {
                if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                    startActivity(globalIntent)
                } else {
                    showInterIfAvailable()
                }

            } else {
                startActivity(globalIntent)
            }

        }
    }

    /**
     * Opens NewMainActivity with fragment_hint flash_sms. The manufacturer test here is a
     * case-insensitive equals. On the matched manufacturer, the autostart dialog replaces
     * navigation until prefXiamiCheck is stored true. After that, and on every other device, the
     * remote-flag, network and cooldown gate decides whether an ad shows first.
     */
    private fun smsNameAnnouncer() {
        Global.iterstitialSetting = true
        globalIntent = Intent(this, NewMainActivity::class.java)
        val bundle = Bundle()
        bundle.putString("full_text", "SMSNameAnnouncer_tap")
        mFirebaseAnalytics!!.logEvent("SMSNameAnnouncer_tap", bundle)
        globalIntent!!.putExtra("fragment_hint", "flash_sms")
        Log.d("TAG", "" + myPrefs.getBoolean("prefXiamiCheck"))
        if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
            if (!myPrefs.getBoolean(
                    "prefXiamiCheck"
                )
            ) {
                xiaomiAutoStartPermission()
            } else {
                if (FirebaseRemoteConfig.getInstance()
                        .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
                ) {
                    if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                        startActivity(globalIntent)
                    } else {
                        showInterIfAvailable()
                    }

                } else {
                    startActivity(globalIntent)
                }
            }

        } else {
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
            ) {
                if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                    startActivity(globalIntent)
                } else {
                    showInterIfAvailable()
                }

            } else {
                startActivity(globalIntent)
            }
        }
    }

    /**
     * Same flow as smsNameAnnouncer with fragment_hint battery, but the autostart dialog is built
     * inline. Unlike xiaomiAutoStartPermission, its positive button does not set
     * Global.userPermission. It does store prefXiamiCheck, which suppresses the dialog here and in
     * the other handlers that read it.
     */
    private fun batteryAnnouncer() {
        Global.iterstitialSetting = true
        globalIntent = Intent(this, NewMainActivity::class.java)
        val bundle = Bundle()
        bundle.putString("full_text", "BatteryStatusAnnouncer_tap")
        mFirebaseAnalytics!!.logEvent("BatteryStatusAnnouncer_tap", bundle)
        globalIntent!!.putExtra("fragment_hint", "battery")
        if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
            if (!myPrefs.getBoolean(
                    "prefXiamiCheck"
                )
            ) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(R.string.ximai_notification)
                builder.setTitle(R.string.ximai_notification_title)
                builder.setCancelable(true)
                builder.setPositiveButton(R.string.autostart_permsiion) { dialog, which ->
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"
                    )
                    startActivity(intent)
                    AppOpenManager.getInstance().disableAppResume()
                    myPrefs.setBoolean(
                        "prefXiamiCheck",
                        true
                    )
                }
                val alert = builder.create()
                alert.show()
            } else {
                if (FirebaseRemoteConfig.getInstance()
                        .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
                ) {
                    if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                        startActivity(globalIntent)
                    } else {
                        showInterIfAvailable()
                    }

                } else {
                    startActivity(globalIntent)
                }
            }

        } else {
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
            ) {
                if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                    startActivity(globalIntent)
                } else {
                    showInterIfAvailable()
                }

            } else {
                startActivity(globalIntent)
            }
        }
    }

    /**
     * Same flow with fragment_hint whatsapp. Its inline autostart dialog catches
     * ActivityNotFoundException. When the vendor screen does not exist, startActivity throws
     * before disableAppResume and the preference write. prefXiamiCheck then stays false and the
     * dialog appears again on the next tap.
     */
    private fun whatsAppCallAnnouncer() {
        Global.iterstitialSetting = true
        globalIntent = Intent(this, NewMainActivity::class.java)
        val bundle = Bundle()
        bundle.putString("full_text", "WhatsappCallerNameAnnouncer_tap")
        mFirebaseAnalytics!!.logEvent("WhatsappCallerNameAnnouncer_tap", bundle)
        globalIntent!!.putExtra("fragment_hint", "whatsapp")
        if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
            if (!myPrefs.getBoolean(
                    "prefXiamiCheck"
                )
            ) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(R.string.ximai_notification)
                builder.setTitle(R.string.ximai_notification_title)
                builder.setCancelable(true)
                builder.setPositiveButton(R.string.autostart_permsiion) { dialog, which ->
                    try {
                        val intent = Intent()
                        intent.component = ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                        startActivity(intent)
                        AppOpenManager.getInstance().disableAppResume()
                        myPrefs.setBoolean(
                            "prefXiamiCheck",
                            true
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                val alert = builder.create()
                alert.show()
            } else {
                if (FirebaseRemoteConfig.getInstance()
                        .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
                ) {
                    if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                        startActivity(globalIntent)
                    } else {
                        showInterIfAvailable()
                    }

                } else {
                    startActivity(globalIntent)
                }
            }

        } else {
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
            ) {
                if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                    startActivity(globalIntent)
                } else {
                    showInterIfAvailable()
                }

            } else {
                startActivity(globalIntent)
            }
        }
    }

    /**
     * Opens NewMainActivity with fragment_hint settings. No analytics event is logged for this
     * tap.
     */
    private fun appSettings() {
        Global.iterstitialSetting = true
        globalIntent = Intent(this, NewMainActivity::class.java)
        globalIntent!!.putExtra("fragment_hint", "settings")
        // Cleared before leaving. onResume then recreates this activity only if something sets the
        // flag again while the user is away.
        Global.islanguageChanged = false
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
        ) {
            if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                startActivity(globalIntent)
            } else {
                showInterIfAvailable()
            }

        } else {
            startActivity(globalIntent)
        }
    }

    /**
     * Binds eight views by id to their handlers. Each handler chooses the destination and whether
     * an ad comes first. Lookups go through findViewById rather than the binding, so a missing id
     * makes setOnClickListener fail on a null view.
     */
    private fun setClickListeners() {
        findViewById<View>(R.id.cvIncomingCallTheme).setOnClickListener { v: View? ->
            incomingCallTheme()
        }
        findViewById<View>(R.id.cvFlashBlinking).setOnClickListener { v: View? ->
            blinkingFlashLight()
        }
        findViewById<View>(R.id.cvCallerNameAnnouncer).setOnClickListener { v: View? ->
            callerNameAnnouncer()
        }
        findViewById<View>(R.id.cvBlinkingDisco).setOnClickListener { v: View? ->
            blinkingDisco()
        }
        findViewById<View>(R.id.cvSmsNameAnnouncer).setOnClickListener { v: View? ->
            smsNameAnnouncer()
        }
        findViewById<View>(R.id.settings_id).setOnClickListener { v: View? ->
            appSettings()
        }
        findViewById<View>(R.id.cvBatteryAnnouncer).setOnClickListener { v: View? ->
            batteryAnnouncer()
        }
        findViewById<View>(R.id.cvWhatsappCallAnnouncer).setOnClickListener { v: View? ->
            whatsAppCallAnnouncer()
        }
    }

    /**
     * Built once in onCreate and shown by permissionXiaomi when overlay drawing is not allowed.
     * The button sets Global.userPermission, then opens the app-details page with request code
     * 1209. onActivityResult rechecks overlay drawing for that code. If no activity handles the
     * intent, the exception is printed and app resume stays enabled.
     */
    private fun setUpXiaomiPermissionDialog() {
        dialogXiaomi = AlertDialog.Builder(this).setTitle(R.string.xiami_permission).setMessage(
            R.string.ximai_perm_body
        ).setPositiveButton("Go to Settings") { dialog, which ->
            Global.userPermission = true
            try {
                startActivityForResult(settingsIntent, 1209)
                AppOpenManager.getInstance().disableAppResume()
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }.setIcon(android.R.drawable.ic_dialog_info).setCancelable(true).create()
    }

    /**
     * Three placements are requested together with the medium layout, but only when the
     * Native_preload remote flag is on. Otherwise the container is hidden immediately. A loaded ad
     * is bound into aperoNativeAds and makes nativeId visible, and a failure hides it. The show
     * event is logged at load time.
     */
    private fun loadNativeAd() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("Native_preload")) {
            AperoAd.getInstance().loadNative3SameTime(
                this,
                getString(R.string.Native_Zplacement_high),
                getString(R.string.Native_Zplacement_med),
                getString(R.string.Native_Zplacement),
                R.layout.custom_native_admod_medium_rate,
                object : AperoAdCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e(TAG, "Native onAdClicked")
                        val params = Bundle()
                        params.putString("full_text", "Native_click_Home")
                        mFirebaseAnalytics!!.logEvent("Native_click_Home", params)
                    }

                    override fun onNativeAdLoaded(apNativeAd: ApNativeAd) {
                        Log.e(TAG, "Native onNativeAdLoaded")
                        val params = Bundle()
                        params.putString("full_text", "Native_show_Home")
                        mFirebaseAnalytics!!.logEvent("Native_show_Home", params)
                        binding.aperoNativeAds.populateNativeAdView(this@NewHomeActivity, apNativeAd)
                        binding.nativeId.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(adError: ApAdError?) {
                        binding.nativeId.visibility = View.GONE
                    }
                })
        } else {
            binding.nativeId.visibility = View.GONE
        }
    }

    /**
     * Decides on overlay drawing only. Without it, the vendor dialog is shown, and the isShowing
     * check keeps repeated taps from stacking calls. With it, the usual remote-flag, network and
     * cooldown gate opens globalIntent, which callerNameAnnouncer set before calling here.
     */
    private fun permissionXiaomi() {
        if (!Settings.canDrawOverlays(this)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + applicationContext.packageName)
            )
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", packageName)
            dialogXiaomi?.let {
                if (!it.isShowing) it.show()
            }
        } else {
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("Inter_Homepage") && AppUtils.isNetworkConnected(this)
            ) {
                if (Global.currentTime != 0L && System.currentTimeMillis() - Global.currentTime <= timeDiff) {
                    startActivity(globalIntent)
                } else {
                    showInterIfAvailable()
                }
            } else {
                startActivity(globalIntent)
            }
        }
    }

    /**
     * Maps six saved codes to languageToLoad. Any other value, including nothing saved, leaves the
     * field as it was. The locale becomes the JVM default and is pushed into the base context's
     * resources. That is why onCreate runs this before inflating and onResume applies a new choice
     * with recreate.
     */
    private fun setLanguage() {
        when (myPrefs.getString("prefLanguageSelecter")) {
            "en" -> {
                languageToLoad = "en"
            }
            "es" -> {
                languageToLoad = "es"
            }
            "hi" -> {
                languageToLoad = "hi"
            }
            "ko" -> {
                languageToLoad = "ko"
            }
            "in" -> {
                languageToLoad = "in"
            }
            "pt" -> {
                languageToLoad = "pt"
            }
        }
        val locale = Locale(languageToLoad)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        baseContext.resources.updateConfiguration(
            config, baseContext.resources.displayMetrics
        )
    }

    /**
     * Back never leaves the screen directly, because super is not called. Each press builds a
     * confirmation dialog from perms_dialog. OK dismisses it and calls finishAffinity, which
     * finishes this activity and those below it in the task sharing its affinity. Cancel only
     * dismisses.
     */
    override fun onBackPressed() {
        val permDialog = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val permDialogView = inflater.inflate(R.layout.perms_dialog, null)
        permDialog.setView(permDialogView)
        val permDialogOkBtn = permDialogView.findViewById<TextView>(R.id.permission_dialog_ok_id)
        val permDialogCancelBtn =
            permDialogView.findViewById<TextView>(R.id.permission_dialog_cancel_id)
        val permDialogFinally = permDialog.create()
        permDialogFinally.show()
        permDialogOkBtn.setOnClickListener {
            permDialogFinally.dismiss()
            finishAffinity()
        }
        permDialogCancelBtn.setOnClickListener { permDialogFinally.dismiss() }
    }

    /**
     * Codes 992, 111, 112, 114 and 115 come from the buttons in displayPermissionDialog. They
     * relabel the matching button on grant, so that dialog must have assigned the field first.
     * Only grantResults[0] is read: the first permission in the requested array, such as
     * WRITE_EXTERNAL_STORAGE for 992. An empty result, as after an interrupted request, counts as
     * a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            992 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    btnStorage!!.setText(R.string.allowed)
                } else {
                    // After a denial, no rationale for either permission is what Android reports
                    // once the user has chosen not to be asked again. The user is then sent to app
                    // settings through explain. Otherwise a toast asks them to allow it.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        //Go To Settings
                        explain(
                            getString(R.string.go_to_settings_enable_storage_permission),
                            15
                        )
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.please_allow_these_permission_to_continue),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            111 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    btnCall!!.setText(R.string.allowed)
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_PHONE_STATE
                        ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ANSWER_PHONE_CALLS
                        )
                    ) {
                        // Code 10 returns to onActivityResult, where the call button is relabelled
                        // if either phone permission is now granted.
                        explain(
                            getString(R.string.go_to_settings_enable_calling_permission),
                            10
                        )
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.please_allow_these_permission_to_continue),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            112 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    btnCamera!!.setText(R.string.allowed)
                } else {
                    // The test is inverted compared with the branches above but gives the same
                    // result: rationale shows a toast, no rationale sends the user to settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        Toast.makeText(
                            this, getString
                                (R.string.please_allow_these_permission_to_continue), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Code 11 returns to onActivityResult, which rechecks camera, contacts,
                        // audio and storage together.
                        explain(
                            getString(R.string.go_to_settings_enable_camera_permission),
                            11
                        )
                    }
                }
            }
            114 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    btnContact!!.setText(R.string.allowed)
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_CONTACTS
                        ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.WRITE_CONTACTS
                        )
                    ) {
                        //Go To Settings
                        explain(
                            getString(R.string.go_to_settings_enable_contacts_permission),
                            12
                        )
                    } else {
                        Toast.makeText(
                            this, getString
                                (R.string.please_allow_these_permission_to_continue), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            115 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    btnAudio!!.setText(R.string.allowed)
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        Toast.makeText(
                            this,
                            getString(R.string.please_allow_these_permission_to_continue),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        explain(
                            getString(R.string.go_to_settings_enable_audio_permission),
                            13
                        )
                    }
                }
            }
            // A grant opens ThemeActivity directly, without the ad gate. A denial does nothing.
            312 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(Intent(this, ThemeActivity::class.java))
                }
            }
            // Only on Android 9 and later. While overlay drawing is still not allowed, the overlay
            // settings screen reopens with the same code and app resume is turned off for the
            // trip.
            313 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!Settings.canDrawOverlays(applicationContext)) {
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        ), 313
                    )
                    AppOpenManager.getInstance().disableAppResume()
                }
            }
            // Only denial is handled here. A grant needs no action, and a denial follows the same
            // rationale rule as code 112, using settings code 19.
            106 -> if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA
                    )
                ) {
                    Toast.makeText(
                        this,
                        getString(R.string.please_allow_these_permission_to_continue),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    explain(
                        getString(R.string.go_to_settings_enable_camera_permission),
                        19
                    )
                }
            }
        }
    }

    /**
     * Builds and shows a dialog through DialogHelpers with msg. Its positive action turns app
     * resume off, then opens app-details settings with code as the request code, so
     * onActivityResult can refresh the matching button. A launch failure is printed. The negative
     * action dismisses whatever explainDialog holds at that moment, which is the latest dialog,
     * because each call replaces the field.
     */
    private fun explain(msg: String, code: Int) {
        explainDialog = DialogHelpers.getExplanationDialog(this,
            msg,
            { dialog, which ->
                try {
                    AppOpenManager.getInstance().disableAppResume()
                    startActivityForResult(settingsIntent, code)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            {
                if (explainDialog != null) explainDialog!!.dismiss()
            })
        if (explainDialog != null) explainDialog!!.show()
    }

    /**
     * Called from onDestroy so that neither dialog stays attached to the window of a destroyed
     * activity.
     */
    private fun dismissDialog() {
        if (permissionDialog != null) {
            if (permissionDialog!!.isShowing) {
                permissionDialog!!.dismiss()
            }
        }
        if (explainDialog != null) {
            if (explainDialog!!.isShowing) {
                explainDialog!!.dismiss()
            }
        }
    }

    /**
     * Builds a new full-screen light-themed dialog on each call and rebinds the five buttons. Each
     * button requests its permission group only when it is missing, and otherwise shows an
     * already-allowed toast. Showing the dialog turns app resume off. Both the next button and the
     * dismiss listener turn it back on and set permissionDialogDone.
     */
    private fun displayPermissionDialog() {
        permissionDialog = Dialog(this, android.R.style.Theme_Light)
        permissionDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        permissionDialog!!.setContentView(R.layout.perms_dialog_layout)
        permissionDialog!!.setCancelable(true)
        btnCall = permissionDialog!!.findViewById(R.id.callsBtnAccess)
        btnCamera = permissionDialog!!.findViewById(R.id.cameraBtnAccess)
        btnContact = permissionDialog!!.findViewById(R.id.contactBtnAccess)
        btnAudio = permissionDialog!!.findViewById(R.id.audioBtnAccess)
        btnStorage = permissionDialog!!.findViewById(R.id.storageBtnAccess)
        val btnNext = permissionDialog!!.findViewById<TextView>(R.id.forwardId)
        // Dismissing here also fires the dismiss listener attached below, so the first-run flag is
        // stored false on this path too.
        btnNext.setOnClickListener {
            permissionDialog!!.dismiss()
            permissionDialogDone = true
            AppOpenManager.getInstance().enableAppResume()
        }
        // Each button block runs only if the layout provides that id.
        if (btnStorage != null) {
            btnStorage!!.setOnClickListener { v: View? ->
                if (isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 992
                    )
                } else Toast.makeText(
                    this@NewHomeActivity,
                    getString(R.string.already_allowed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (btnContact != null) {
            btnContact!!.setOnClickListener { v: View? ->
                if (isPermissionMissing(Manifest.permission.READ_CONTACTS)) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS
                        ), 114
                    )
                } else Toast.makeText(
                    this@NewHomeActivity,
                    getString(R.string.already_allowed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (btnAudio != null) {
            btnAudio!!.setOnClickListener { v: View? ->
                if (isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                    requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        115
                    )
                } else Toast.makeText(
                    this@NewHomeActivity,
                    getString(R.string.already_allowed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (btnCall != null) {
            // Requests both phone permissions when either one is missing. Kotlin's or does not
            // short-circuit, so both checks always run.
            btnCall!!.setOnClickListener { v: View? ->
                if (isPermissionMissing(Manifest.permission.ANSWER_PHONE_CALLS) or isPermissionMissing(
                        Manifest.permission.READ_PHONE_STATE
                    )
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_PHONE_STATE
                        ), 111
                    )
                } else Toast.makeText(
                    this@NewHomeActivity,
                    getString(R.string.already_allowed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (btnCamera != null) {
            btnCamera!!.setOnClickListener { v: View? ->
                if (isPermissionMissing(Manifest.permission.CAMERA)) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        112
                    )
                } else Toast.makeText(
                    this@NewHomeActivity,
                    getString(R.string.already_allowed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Display the dialog
        AppOpenManager.getInstance().disableAppResume()
        permissionDialog!!.show()
        // Read again because tap handlers can reach this method after the first dismiss. Once the
        // key is stored false, the next button is labelled cancel.
        isFirstRun =
            getSharedPreferences("MyCallAnnouncerFlashSharedPreferences", MODE_PRIVATE).getBoolean(
                "permissionDialog",
                true
            )
        if (!isFirstRun) {
            btnNext.text = getString(R.string.cancel)
        }
        val window = permissionDialog!!.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Runs for any dismissal: the next button, back, or dismissDialog. It stores the first-run
        // flag as false so the dialog no longer opens by itself on launch.
        permissionDialog!!.setOnDismissListener { dialog: DialogInterface? ->
            val editor =
                getSharedPreferences(
                    "MyCallAnnouncerFlashSharedPreferences",
                    MODE_PRIVATE
                ).edit()
            editor.putBoolean("permissionDialog", false).apply()
            permissionDialogDone = true
            AppOpenManager.getInstance().enableAppResume()
        }
        // Called after show, because updatePermissionButtons does nothing unless the dialog is
        // showing.
        updatePermissionButtons()
    }

    // Returns true when the permission is NOT granted yet
    private fun isPermissionMissing(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request codes 10 to 14 come back from the settings trip started by explain, and each
     * rechecks permissions and relabels the buttons that exist. Code 11 refreshes camera,
     * contacts, audio and storage. Code 12 refreshes contacts, audio and storage, code 13 audio
     * and storage, code 14 storage, and code 10 the call button.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> {
                if (!isPermissionMissing(Manifest.permission.CAMERA)) {
                    if (btnCamera != null) {
                        btnCamera!!.setText(R.string.allowed)
                    }
                }
                // Either contacts permission being granted is enough for the allowed label.
                if (!isPermissionMissing(Manifest.permission.READ_CONTACTS) or !isPermissionMissing(
                        Manifest.permission.WRITE_CONTACTS
                    )
                ) {
                    if (btnContact != null) {
                        btnContact!!.setText(R.string.allowed)
                    }
                }
                if (!isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                    if (btnAudio != null) {
                        btnAudio!!.setText(R.string.allowed)
                    }
                }
                if (!isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (btnStorage != null) {
                        btnStorage!!.setText(R.string.allowed)
                    }
                }
            }
            13 -> {
                if (!isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                    if (btnAudio != null) {
                        btnAudio!!.setText(R.string.allowed)
                    }
                }
                if (!isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (btnStorage != null) {
                        btnStorage!!.setText(R.string.allowed)
                    }
                }
            }
            12 -> {
                if (!isPermissionMissing(Manifest.permission.READ_CONTACTS) or !isPermissionMissing(
                        Manifest.permission.WRITE_CONTACTS
                    )
                ) {
                    if (btnContact != null) {
                        btnContact!!.setText(R.string.allowed)
                    }
                }
                if (!isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                    if (btnAudio != null) {
                        btnAudio!!.setText(R.string.allowed)
                    }
                }
                if (!isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (btnStorage != null) {
                        btnStorage!!.setText(R.string.allowed)
                    }
                }
            }
            14 -> {
                if (!isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (btnStorage != null) {
                        btnStorage!!.setText(R.string.allowed)
                    }
                }
            }
            10 -> {
                if (!isPermissionMissing(Manifest.permission.ANSWER_PHONE_CALLS) || !isPermissionMissing(
                        Manifest.permission.READ_PHONE_STATE
                    )
                ) {
                    if (btnCall != null) {
                        btnCall!!.setText(R.string.allowed)
                    }
                }
            }
        }
        // Code 1209 comes from the vendor permission dialog. It is checked after the when, and
        // only a still-missing overlay permission produces feedback.
        if (requestCode == 1209) {
            if (!Settings.canDrawOverlays(this)) {
                Log.d("PERMISSSION", "not granted")
                Toast.makeText(this, R.string.allow_overlay_permission, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Runs on every onResume. A minimum fetch interval of 0 lets each call fetch from the server
     * rather than reuse a cached result, and defaults come from remote_config_defaults. The
     * outcome is only logged. Flags such as Inter_Homepage see whatever values are active when
     * read, so a fetch finishing later only affects later reads.
     */
    private fun setupFirebaseRemoteConfigs() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        if (mFirebaseRemoteConfig != null) mFirebaseRemoteConfig!!.setConfigSettingsAsync(
            configSettings
        )
        if (mFirebaseRemoteConfig != null) mFirebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig?.fetchAndActivate()?.addOnCompleteListener(
            this
        ) { task ->
            if (task.isSuccessful) {
                Log.d("TERRADATA", "Firebase Remote initialize successfully")
            } else {
                Log.d("TERRADATA", "Failed to initialize Firebase remote")
            }
        }
    }

    /**
     * Acts only while the permission dialog is showing, since the button fields belong to it.
     * Labels only ever change to allowed here. For the call and contacts pairs, one granted
     * permission is enough.
     */
    private fun updatePermissionButtons() {
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            if (!isPermissionMissing(Manifest.permission.ANSWER_PHONE_CALLS) || !isPermissionMissing(
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                if (btnCall != null) {
                    btnCall!!.setText(R.string.allowed)
                }
            }
            if (!isPermissionMissing(Manifest.permission.CAMERA)) {
                if (btnCamera != null) {
                    btnCamera!!.setText(R.string.allowed)
                }
            }
            if (!isPermissionMissing(Manifest.permission.READ_CONTACTS) or !isPermissionMissing(Manifest.permission.WRITE_CONTACTS)) {
                if (btnContact != null) {
                    btnContact!!.setText(R.string.allowed)
                }
            }
            if (!isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                if (btnAudio != null) {
                    btnAudio!!.setText(R.string.allowed)
                }
            }
            if (!isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (btnStorage != null) {
                    btnStorage!!.setText(R.string.allowed)
                }

            }
        }
    }


    override fun onStop() {
        super.onStop()
        appMinimizedAfterAdRequest = true
        Log.d("RUNNN", "Onstop")
    }

    /**
     * Runs after returning from ads, settings screens and other activities. Remote config is
     * refreshed, and app resume comes back on only once the permission dialog is done. Permission
     * buttons are relabelled in case access changed while the user was away.
     */
    override fun onResume() {
        super.onResume()
        isScreenVisible = true
        setupFirebaseRemoteConfigs()
        if (permissionDialogDone) {
            AppOpenManager.getInstance().enableAppResume()
        }

        updatePermissionButtons()
        // A language chosen in Settings shows once this screen is back: recreating runs
        // setLanguage and inflates the layout again.
        if (Global.islanguageChanged) {
            Global.islanguageChanged = false
            recreate()
        }

    }

    /**
     * The vendor permission dialog is dismissed whenever this screen pauses. permissionXiaomi
     * shows it again on the next announcer tap if overlay drawing is still not allowed.
     */
    override fun onPause() {
        appMinimizedAfterAdRequest = true
        isScreenVisible = false
        if (dialogXiaomi != null) {
            if (dialogXiaomi!!.isShowing) {
                dialogXiaomi!!.dismiss()
            }
        }

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

}
