/*
 * A settings screen for an incoming-message announcer: a master on/off button plus five option
 * tiles (name, body, vibrate, silent, flash), each stored as a boolean preference through
 * MyPrefHelper. onViewCreated loads a native ad, binds the views, copies the stored flags into the
 * m* fields and paints every tile selected or unselected, then attaches the click handlers. The
 * master button only turns on once this app's package appears among the system's enabled
 * notification listeners; otherwise a dialog opens the listener settings and onActivityResult
 * checks again on return. Option tiles change their preference only while "messageEnable" is true,
 * and turning the master off clears all six flags.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.nativeAds.AperoNativeAdView
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class IncomingSmsAnnouncerFragment : Fragment() {

    /**
     * Assigned first in onViewCreated, before loadNativeAd reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: AppCompatActivity


    /**
     * In-memory copies of the preferences that decide which way a tap flips each tile: mEnable is
     * "messageEnable", mName is "messageName", mBody is "messageSpeak", mVibrate is
     * "messageVibrate", mSilent is "messageSilent" and mFlash is "sms"; each must be written
     * together with its key or the next tap writes the wrong value.
     */
    var mEnable: Boolean = false
    var mName: Boolean = false
    var mBody: Boolean = false
    var mVibrate: Boolean = false
    var mSilent: Boolean = false
    var mFlash: Boolean = false

    lateinit var appPref: MyPrefHelper
    /**
     * Filled by initViews and dereferenced with !! everywhere else, so initViews must run before
     * setPrefValues, setClickListeners or serviceShutDown.
     */
    var cvMessage: ConstraintLayout? = null
    var cvName: ConstraintLayout? = null
    var cvVibrate: ConstraintLayout? = null
    var cvSilent: ConstraintLayout? = null
    var cvSmsFlash: ConstraintLayout? = null
    var btnTurnOnOFF: ConstraintLayout? = null

    var backArrow: ImageView? = null

    var textMain: TextView? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    var myAnim: Animation? = null


    /**
     * Kept as fields so onDestroy can dismiss whichever dialog is still open.
     */
    private var infoDialog: AlertDialog? = null
    private var notificationListenerDialog: AlertDialog? = null
    /**
     * Secure settings key whose value is a colon-separated list of flattened component names,
     * parsed by isNotificationServiceEnabled.
     */
    private val ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners"
    /**
     * Intent action that opens the system screen where notification listener access is granted.
     */
    private val ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.design_sms_flash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = requireActivity() as AppCompatActivity
        appPref = MyPrefHelper(requireContext())
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity)

        // The ad needs only the root view and mActivity, but initViews has to come before the
        // animation and setPrefValues because both dereference the bound views.
        loadNativeAd(view)
        initViews(view)

        // If the bounce resource is missing, myAnim stays null and every later reattach checks for
        // null first.
        try {
            myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce)
            // The button bounces by default; setPrefValues removes the animation when the
            // announcer is already enabled.
            btnTurnOnOFF!!.animation = myAnim
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        setPrefValues()
        setClickListeners()
    }

    private fun initViews(view: View) {
        requireActivity().setTitleColor(5776)

        backArrow = view.findViewById(R.id.back_arrow)

        cvName = view.findViewById(R.id.cvName)
        cvMessage = view.findViewById(R.id.cvMessage)
        cvVibrate = view.findViewById(R.id.cvVibrateMode)
        cvSilent = view.findViewById(R.id.cvSilentMode)
        btnTurnOnOFF = view.findViewById(R.id.btnTurnOnOFF)
        cvSmsFlash = view.findViewById(R.id.cvSmsFlash)
        textMain = view.findViewById(R.id.text_main)
    }


    /**
     * Writes false to all six preference keys and resets the tiles, but leaves mEnable and the
     * master button to the caller, which updates them right after.
     */
    private fun serviceShutDown() {
        appPref.setBoolean("messageEnable", false)
        appPref.setBoolean("messageName", false)
        appPref.setBoolean("messageSpeak", false)
        appPref.setBoolean("messageVibrate", false)
        appPref.setBoolean("messageSilent", false)
        appPref.setBoolean("sms", false)

        // keep the toggle states in step with the cleared preferences
        mName = false
        mBody = false
        mVibrate = false
        mSilent = false
        mFlash = false

        cvSmsFlash!!.setBackgroundResource(R.drawable.shape_unselected)
        cvName!!.setBackgroundResource(R.drawable.shape_unselected)
        cvMessage!!.setBackgroundResource(R.drawable.shape_unselected)
        cvVibrate!!.setBackgroundResource(R.drawable.shape_unselected)
        cvSilent!!.setBackgroundResource(R.drawable.shape_unselected)
        cvSmsFlash!!.setBackgroundResource(R.drawable.shape_unselected)
    }

    /**
     * Loads every flag into its field, then paints the screen: when enabled the master button
     * shows the selected shape, "turn off" text and no bounce; when disabled it shows the plain
     * shape, "turn on" text and bounces if myAnim loaded.
     */
    private fun setPrefValues() {

        mEnable = appPref.getBoolean("messageEnable")
        mName = appPref.getBoolean("messageName")
        mBody = appPref.getBoolean("messageSpeak")
        mVibrate = appPref.getBoolean("messageVibrate")
        mSilent = appPref.getBoolean("messageSilent")
        mFlash = appPref.getBoolean("sms")


        if (appPref.getBoolean("messageEnable")) {
            btnTurnOnOFF!!.setBackgroundResource(R.drawable.shape_selected)
            textMain!!.setText(R.string.turn_off)
            btnTurnOnOFF!!.animation = null
        } else {
            btnTurnOnOFF!!.setBackgroundResource(R.drawable.shape_layout)
            textMain!!.setText(R.string.turn_on)
            if (myAnim != null) {
                btnTurnOnOFF!!.animation = myAnim
            }
        }

        if (appPref.getBoolean("sms")) {
            cvSmsFlash!!.setBackgroundResource(R.drawable.shape_selected)
        } else {
            cvSmsFlash!!.setBackgroundResource(R.drawable.shape_unselected)
        }

        if (appPref.getBoolean("messageName")) {
            cvName!!.setBackgroundResource(R.drawable.shape_selected)
        } else {
            cvName!!.setBackgroundResource(R.drawable.shape_unselected)
        }

        if (appPref.getBoolean("messageSpeak")) {
            cvMessage!!.setBackgroundResource(R.drawable.shape_selected)
        } else {
            cvMessage!!.setBackgroundResource(R.drawable.shape_unselected)
        }

        if (appPref.getBoolean("messageVibrate")) {
            cvVibrate!!.setBackgroundResource(R.drawable.shape_selected)
        } else {
            cvVibrate!!.setBackgroundResource(R.drawable.shape_unselected)
        }


        if (appPref.getBoolean("messageSilent")) {
            cvSilent!!.setBackgroundResource(R.drawable.shape_selected)
        } else {
            cvSilent!!.setBackgroundResource(R.drawable.shape_unselected)
        }

        if (appPref.getBoolean("sms")) {
            cvSmsFlash!!.setBackgroundResource(R.drawable.shape_selected)
        } else {
            cvSmsFlash!!.setBackgroundResource(R.drawable.shape_unselected)
        }
    }

    /**
     * The five option tiles share one pattern: when the master flag is on, the field's current
     * value picks what to write and paint, then the field is inverted; when it is off, only the
     * info dialog appears.
     */
    fun setClickListeners() {

        backArrow!!.setOnClickListener {
            requireActivity().onBackPressed()
        }


        // Example: enabled with mFlash false, a tap writes "sms" = true, shows the selected shape
        // and sets mFlash to true; the next tap writes false and sets mFlash back to false.
        cvSmsFlash!!.setOnClickListener {
            // The gate reads the stored preference, not mEnable; both are written together by the
            // master handler and onActivityResult, so they agree.
            if (appPref.getBoolean("messageEnable")) {
                if (!mFlash) {
                    appPref.setBoolean("sms", true)
                    cvSmsFlash!!.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    appPref.setBoolean("sms", false)
                    cvSmsFlash!!.setBackgroundResource(R.drawable.shape_unselected)
                }
                mFlash = !mFlash
            } else {
                infoDialog()
            }
        }

        cvSilent!!.setOnClickListener {
            if (appPref.getBoolean("messageEnable")) {
                if (!mSilent) {
                    appPref.setBoolean("messageSilent", true)
                    cvSilent!!.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    appPref.setBoolean("messageSilent", false)
                    cvSilent!!.setBackgroundResource(R.drawable.shape_unselected)
                }
                mSilent = !mSilent
            } else {
                infoDialog()
            }
        }


        cvVibrate!!.setOnClickListener {
            if (appPref.getBoolean("messageEnable")) {
                if (!mVibrate) {
                    appPref.setBoolean("messageVibrate", true)
                    cvVibrate!!.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    appPref.setBoolean("messageVibrate", false)
                    cvVibrate!!.setBackgroundResource(R.drawable.shape_unselected)
                }
                mVibrate = !mVibrate

            } else {
                infoDialog()
            }
        }

        cvMessage!!.setOnClickListener {
            if (appPref.getBoolean("messageEnable")) {

                if (!mBody) {
                    appPref.setBoolean("messageSpeak", true)
                    cvMessage!!.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    appPref.setBoolean("messageSpeak", false)
                    cvMessage!!.setBackgroundResource(R.drawable.shape_unselected)
                }

                mBody = !mBody

            } else {
                infoDialog()
            }
        }

        cvName!!.setOnClickListener {
            if (appPref.getBoolean("messageEnable")) {
                if (!mName) {
                    appPref.setBoolean("messageName", true)
                    cvName!!.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    appPref.setBoolean("messageName", false)
                    cvName!!.setBackgroundResource(R.drawable.shape_unselected)
                }
                mName = !mName
            } else {
                infoDialog()
            }
        }


        // When off and listener access is missing, it only shows the settings dialog and state
        // stays unchanged; with access it enables straight away. When on, serviceShutDown clears
        // the options before the button is reset to its off look.
        btnTurnOnOFF!!.setOnClickListener {
            if (!mEnable) {
                if (!isNotificationServiceEnabled()) {
                    notificationListenerDialog = alertdialogbox()
                    notificationListenerDialog!!.show()
                } else {
                    btnTurnOnOFF!!.setBackgroundResource(R.drawable.shape_selected)
                    textMain!!.setText(R.string.turn_off)
                    appPref.setBoolean("messageEnable", true)
                    mEnable = true
                    btnTurnOnOFF!!.animation = null
                }
            } else {
                serviceShutDown()
                btnTurnOnOFF!!.setBackgroundResource(R.drawable.shape_layout)
                textMain!!.setText(R.string.turn_on)
                appPref.setBoolean("messageEnable", false)
                mEnable = false
                if (myAnim != null) {
                    btnTurnOnOFF!!.animation = myAnim
                }
            }
        }
    }

    /**
     * Dismisses dialogs that are still showing so none stays attached after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (infoDialog != null && infoDialog!!.isShowing) {
            infoDialog!!.dismiss()
        }
        notificationListenerDialog?.dismiss()
    }

    /**
     * Builds a new dialog on every call and overwrites infoDialog, so only the most recent one is
     * tracked for dismissal in onDestroy.
     */
    private fun infoDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.enable_service_to_turn_on))
            .setPositiveButton(getString(R.string.got_it)) { dialogInterface, _ ->
                dialogInterface?.dismiss()
            }
        infoDialog = builder.create()
        infoDialog?.show()
    }


    /**
     * Returns the private TAG declared at the bottom; it is initialized during construction,
     * before any caller can reach this method.
     */
    fun getTAG(): String {
        return TAG
    }

    /**
     * When the remote config flag "Native_preload" is false the ad container is hidden and nothing
     * is requested; otherwise three ad unit ids from string resources and a layout are handed to
     * loadNative3SameTime.
     */
    fun loadNativeAd(view: View) {

        val nativeId: FrameLayout = view.findViewById<FrameLayout>(R.id.native_id)
        val aperoNativeAds: AperoNativeAdView = view.findViewById<AperoNativeAdView>(R.id.aperoNativeAds)

        if (!FirebaseRemoteConfig.getInstance().getBoolean("Native_preload")) {
            nativeId.visibility = View.GONE
            return
        }
        AperoAd.getInstance()
            .loadNative3SameTime(
                mActivity,
                getString(R.string.Native_Zplacement_high),
                getString(R.string.Native_Zplacement_med),
                getString(R.string.Native_Zplacement),
                R.layout.custom_native_admod_medium_rate,
                object : AperoAdCallback() {
                    // Logs an analytics event whose name matches its "full_text" parameter, fills
                    // the ad view and only then shows the container.
                    override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
                        Log.e(TAG, "Native onNativeAdLoaded")
                        val bundle = Bundle()
                        bundle.putString("full_text", "Native_show_" + "SmsNameAnnouncer")

                        mFirebaseAnalytics!!.logEvent("Native_show_" + "SmsNameAnnouncer", bundle)
                        aperoNativeAds.populateNativeAdView(mActivity, nativeAd)
                        nativeId.visibility = View.VISIBLE
                    }

                    // On failure the container is hidden so no empty ad space remains.
                    override fun onAdFailedToLoad(adError: ApAdError) {

                        nativeId.visibility = View.GONE
                    }

                    // Each click logs an analytics event named the same way as the show event.
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e(TAG, "Native onAdClicked")
                        val bundle = Bundle()
                        bundle.putString("full_text", "Native_click_" + "SmsNameAnnouncer")
                        mFirebaseAnalytics!!.logEvent("Native_click_" + "SmsNameAnnouncer", bundle)
                    }
                }
            )
    }

    /**
     * Returns true as soon as any entry in the enabled-listeners list belongs to this app's
     * package. Example: "pkg.one/.ListenerA:<this package>/.ListenerB" splits into two entries,
     * the second unflattens to a matching package, so the result is true. A null or empty setting,
     * or no match, gives false; entries that fail to unflatten are skipped.
     */
    private fun isNotificationServiceEnabled(): Boolean {
        val pkgName = requireActivity().packageName
        val flat: String? = Settings.Secure.getString(
            requireActivity().contentResolver,
            ENABLED_NOTIFICATION_LISTENERS
        )
        if (!TextUtils.isEmpty(flat)) {
            val names = flat!!.split(":").toTypedArray()
            for (i in names.indices) {
                val cn = ComponentName.unflattenFromString(names[i])
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.packageName)) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Re-enables app-open resume handling, which the "yes" button in alertdialogbox disables
     * before leaving for the settings screen.
     */
    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResume()
    }

    /**
     * Builds the listener-access dialog without showing it; the caller keeps the result in
     * notificationListenerDialog and shows it.
     */
    private fun alertdialogbox(): AlertDialog {
        // Initialize a new instance of alert dialog builder object
        val builder = AlertDialog.Builder(activity)

        // Set a title for alert dialog

        builder.setTitle(R.string.notification_listener_service)

        // Set a message for alert dialog
        builder.setMessage(R.string.notification_listener_service_explanation)


        // Disables app-open resume before starting the settings activity; onResume turns it back
        // on when the fragment returns.
        builder.setPositiveButton(R.string.yes) { _, _ ->
            AppOpenManager.getInstance().disableAppResume()
            // Request code 12320 is the one onActivityResult matches, so both numbers must stay
            // the same.
            startActivityForResult(Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS), 12320)
        }

        // "No" only closes the dialog; the announcer stays off.
        builder.setNegativeButton(R.string.no) { _, _ ->
        }

        return builder.create()

    }

    /**
     * The result code is ignored because the settings screen does not report whether access was
     * granted; the listener list is checked again instead. If access now exists, the fragment
     * enables the announcer exactly as a direct tap would, otherwise everything stays off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("RESULT", "result")
        if (requestCode == 12320) {
            if (isNotificationServiceEnabled()) {
                Log.e("RESULT", "granted")
                mEnable = true
                btnTurnOnOFF!!.setBackgroundResource(R.drawable.shape_selected)
                textMain!!.setText(R.string.turn_off)
                appPref.setBoolean("messageEnable", true)
                btnTurnOnOFF!!.animation = null
            } else {
                Log.e("RESULT", "not granted")
            }
        }
    }

    /**
     * Log tag used by the ad callbacks and returned by getTAG.
     */
    private val TAG = "IncomingSmsAnnouncer"
}
