/*
 * Provides the settings screen for caller name announcements. It covers which ringer modes (ring,
 * vibrate, silent) trigger speech, whether unknown and named callers are announced, the text
 * spoken before and after the name, and a repeat count, all stored through MyPrefHelper. The five
 * cards are cached in booleans that are loaded once from preferences. Each card tap writes the new
 * value back only when the app holds the default dialer role; otherwise the tap opens an info
 * dialog. The main button requests that role with request code 2000, and onActivityResult switches
 * the button to its off state on success. onResume re-checks the role and clears every flag if it
 * is gone, while a shared TextToSpeech from MyApplication plays a test phrase and is stopped on
 * pause and destroy.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.role.RoleManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.telecom.TelecomManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DesignAnnouncerBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale

class CallNameAnnouncerFragment : Fragment() {
    /**
     * Assigned in onCreateView; every view access after that goes through it.
     */
    lateinit var binding: DesignAnnouncerBinding
    private var infoDialog: AlertDialog? = null
    /**
     * Set in onViewCreated by casting the host, so the host must be an AppCompatActivity or the
     * cast throws; the ad loader and the dialog builder both use it.
     */
    lateinit var mActivity: AppCompatActivity
    var myAnim: Animation? = null
    /**
     * True means the button currently offers "turn on" (the app is not the default dialer), so a
     * click requests the dialer role; false sends the user to the default apps settings instead.
     */
    var turnon = false
    /**
     * These five flags mirror the preference keys callSpeakSilent, callSpeakVibrate,
     * callSpeakRing, unknownAnnouncer and callAnnouncer. The click listeners decide on/off from
     * these cached values rather than re-reading preferences, so every write must update both.
     */
    var silent = false
    var vibrate = false
    var ring = false
    var unknown = false
    var known = false
    var myPrefs: MyPrefHelper? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var count = 1
    val TAG = "CallerNameAnnouncer"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DesignAnnouncerBinding.inflate(layoutInflater)
        Log.d("RESULTA", "onCreate View")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce)
        myPrefs = MyPrefHelper(requireActivity())
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        requireActivity().setTitleColor(5776)

        // The role check is wrapped so that any exception is only printed and the ad, preference
        // and listener setup below still run.
        try {
            if (isDefaultDialer) {
                Toast.makeText(
                    requireContext(), getString(R.string.user_not_change_default_dialer),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Not the default dialer: the button shows the turn-on look with the bounce
                // animation, and turnon is set so the next click starts the role request.
                binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_layout)
                binding.textMain.setText(R.string.turn_on)
                binding.btnTurnOnOFF.animation = myAnim
                turnon = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Order matters: updateViewOnPreferences loads the cached flags that the listeners
        // registered by setClickListeners read on their first tap.
        loadNativeAd()
        updateViewOnPreferences()
        setClickListeners()

    }

    private fun loadNativeAd() {
        // The native ad is requested only when the remote config key Native_preload is true;
        // otherwise its container is hidden immediately.
        if (FirebaseRemoteConfig.getInstance().getBoolean("Native_preload")) {
            // Three placement ids from resources are passed in one call together with the ad
            // layout, and the callback below reports the outcome.
            AperoAd.getInstance().loadNative3SameTime(mActivity,
                getString(R.string.Native_Zplacement_high),
                getString(R.string.Native_Zplacement_med),
                getString(R.string.Native_Zplacement),
                R.layout.custom_native_admod_medium_rate, object : AperoAdCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e(TAG, "Native onAdClicked")
                        val bundle = Bundle()
                        bundle.putString("full_text", "Native_click_CallerNameAnnouncer")
                        // Clicks are logged to Firebase Analytics with the event name repeated in
                        // the full_text parameter.
                        mFirebaseAnalytics!!.logEvent("Native_click_CallerNameAnnouncer", bundle)
                    }

                    override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
                        Log.e(TAG, "Native onNativeAdLoaded")
                        val bundle = Bundle()
                        bundle.putString("full_text", "Native_show_CallerNameAnnouncer")
                        mFirebaseAnalytics!!.logEvent("Native_show_CallerNameAnnouncer", bundle)
                        // The ad container becomes visible only after an ad is populated into it;
                        // a failed load hides it again.
                        binding.aperoNativeAds.populateNativeAdView(mActivity, nativeAd)
                        binding.nativeId.setVisibility(View.VISIBLE)
                    }

                    override fun onAdFailedToLoad(adError: ApAdError?) {
                        binding.nativeId.setVisibility(View.GONE)
                    }
                })
        } else {
            binding.nativeId.setVisibility(View.GONE)
        }
    }

    private fun updateViewOnPreferences() {
        ring = myPrefs!!.getBoolean("callSpeakRing")
        vibrate = myPrefs!!.getBoolean("callSpeakVibrate")
        silent = myPrefs!!.getBoolean("callSpeakSilent")
        unknown = myPrefs!!.getBoolean("unknownAnnouncer")
        known = myPrefs!!.getBoolean("callAnnouncer")
        // Highlights are driven by reading each key again from preferences, not from the cached
        // flags just set, so both come from the same stored values.
        if (myPrefs!!.getBoolean("callSpeakSilent")) {
            binding.cvSilentMode.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)
        }
        if (myPrefs!!.getBoolean("callSpeakVibrate")) {
            binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
        }
        if (myPrefs!!.getBoolean("callSpeakRing")) {
            binding.cvRingerMode.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvRingerMode.setBackgroundResource(R.drawable.shape_unselected)
        }
        if (myPrefs!!.getBoolean("unknownAnnouncer")) {
            binding.cvUnknownNumber.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvUnknownNumber.setBackgroundResource(R.drawable.shape_unselected)
        }
        if (myPrefs!!.getBoolean("callAnnouncer")) {
            binding.cvName.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvName.setBackgroundResource(R.drawable.shape_unselected)
        }
        // The before and after texts and the repeat count are restored from startbefore, startend
        // and repeatVoice.
        binding.savebefore.setText(myPrefs!!.getString("startbefore"))
        binding.saveafter.setText(myPrefs!!.getString("startend"))
        binding.seekBarRepeat.progress = myPrefs!!.getInt("repeatVoice")
        binding.text1.text = "" + myPrefs!!.getInt("repeatVoice")
        binding.seekBarRepeat.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows every progress change, including the programmatic one made
                // when restoring the saved value above.
                binding.text1.text = "" + progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val repeatCount: Int = seekBar.getProgress()
                // A count of zero is never saved. For example, with 3 stored, dragging to 0 shows
                // "0" but keeps 3, so the next time the screen opens it shows 3.
                if (repeatCount != 0) {
                    myPrefs!!.setInt("repeatVoice", repeatCount)
                }
            }
        })
    }

    fun setClickListeners() {
        // All five cards follow the same pattern: with the dialer role, flip the cached flag,
        // write the preference and swap the highlight; without it, show the info dialog and change
        // nothing.
        binding.cvRingerMode.setOnClickListener(View.OnClickListener { view: View? ->
            if (isDefaultDialer) {
                if (!ring) {
                    myPrefs!!.setBoolean("callSpeakRing", true)
                    binding.cvRingerMode.setBackgroundResource(R.drawable.shape_selected)
                    ring = true
                } else {
                    myPrefs!!.setBoolean("callSpeakRing", false)
                    binding.cvRingerMode.setBackgroundResource(R.drawable.shape_unselected)
                    ring = false
                }
            } else {
                infoDialog()
            }
        })
        binding.cvVibrateMode.setOnClickListener(View.OnClickListener { view: View? ->
            if (isDefaultDialer) {
                if (!vibrate) {
                    myPrefs!!.setBoolean("callSpeakVibrate", true)
                    binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_selected)
                    vibrate = true
                } else {
                    myPrefs!!.setBoolean("callSpeakVibrate", false)
                    binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
                    vibrate = false
                }
            } else {
                infoDialog()
            }
        })
        binding.cvSilentMode.setOnClickListener(View.OnClickListener { view: View? ->
            if (isDefaultDialer) {
                if (!silent) {
                    myPrefs!!.setBoolean("callSpeakSilent", true)
                    binding.cvSilentMode.setBackgroundResource(R.drawable.shape_selected)
                    silent = true

                } else {
                    myPrefs!!.setBoolean("callSpeakSilent", false)
                    binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)
                    silent = false
                }
            } else {
                infoDialog()
            }
        })
        binding.cvUnknownNumber.setOnClickListener(View.OnClickListener { view: View? ->
            if (isDefaultDialer) {
                if (!unknown) {
                    myPrefs!!.setBoolean("unknownAnnouncer", true)
                    binding.cvUnknownNumber.setBackgroundResource(R.drawable.shape_selected)
                    unknown = true
                } else {
                    myPrefs!!.setBoolean("unknownAnnouncer", false)
                    binding.cvUnknownNumber.setBackgroundResource(R.drawable.shape_unselected)
                    unknown = false
                }
            } else {
                infoDialog()
            }
        })
        binding.cvName.setOnClickListener(View.OnClickListener { view: View? ->
            if (isDefaultDialer) {
                if (!known) {
                    myPrefs!!.setBoolean("callAnnouncer", true)
                    binding.cvName.setBackgroundResource(R.drawable.shape_selected)
                    known = true
                } else {
                    myPrefs!!.setBoolean("callAnnouncer", false)
                    binding.cvName.setBackgroundResource(R.drawable.shape_unselected)
                    known = false
                }
            } else {
                infoDialog()
            }
        })
        binding.backArrow.setOnClickListener(View.OnClickListener { view: View? ->
            requireActivity().onBackPressed()
        })
        // Tapping the right-hand drawable clears the field
        binding.savebefore.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A release counts as tapping the end drawable when x is within that drawable's
                // width of the right edge. For example, with a width of 600 and a drawable 48
                // wide, x from 552 onward clears the field. This relies on the layout setting an
                // end drawable, since index 2 of compoundDrawables holds null when none is set.
                if (event.x >= binding.savebefore.width - binding.savebefore.compoundDrawables[2].bounds.width()
                ) {
                    binding.savebefore.setText("")
                    return@setOnTouchListener true
                }
            }
            // Returning false for every other touch leaves normal EditText handling such as focus
            // and cursor placement in place.
            false
        }
        binding.saveafter.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x >= binding.saveafter.width - binding.saveafter.compoundDrawables[2].bounds.width()
                ) {
                    binding.saveafter.setText("")
                    return@setOnTouchListener true
                }
            }
            false
        }
        // On Android N and above without a pending request, the system default apps settings open
        // so the user can change the dialer there; on older versions this branch does nothing. The
        // app-open resume behaviour is disabled before leaving, and onResume enables it again.
        binding.btnTurnOnOFF.setOnClickListener(View.OnClickListener { view: View? ->
            if (turnon) {
                changeDefaultDialer()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppOpenManager.getInstance().disableAppResume()
                    startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))

                }
            }
        })
        binding.test.setOnClickListener { view: View? ->
            count = 0
            val before = binding.savebefore.text.toString()
            val after = binding.saveafter.text.toString()
            // The UK locale is set on the shared engine at every press, before speaking.
            MyApplication.textToSpeech.setLanguage(Locale.UK)
            // A press is ignored while the engine is still speaking, so repeated taps do not
            // restart the phrase.
            if (!MyApplication.textToSpeech.isSpeaking) {
                if (!TextUtils.isEmpty(before) && !TextUtils.isEmpty(after)) {
                    Log.e("TEST", "voice")
                    // The two texts are joined without a separator, so "Call from " and "now" are
                    // spoken as "Call from now". QUEUE_FLUSH discards anything already queued on
                    // the shared engine.
                    MyApplication.textToSpeech.speak(
                        before + after,
                        TextToSpeech.QUEUE_FLUSH,
                        null,
                        TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
                    )
                } else {
                    Log.e("TEST", "voice")
                    // If either field is empty, a fixed sample sentence is spoken instead.
                    MyApplication.textToSpeech.speak(
                        "Hello this is a test voice",
                        TextToSpeech.QUEUE_FLUSH,
                        null,
                        TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
                    )
                }
            }
        }
        binding.save.setOnClickListener { view: View? ->
            val before = binding.savebefore.text.toString()
            val after = binding.saveafter.text.toString()
            // Both texts must be non-empty to be saved; otherwise neither preference is written
            // and only the prompt toast appears.
            if (!TextUtils.isEmpty(before) && !TextUtils.isEmpty(after)) {
                Toast.makeText(
                    activity,
                    getString(R.string.successfully_applied), Toast.LENGTH_SHORT
                ).show()
                myPrefs!!.setString("startbefore", before)
                myPrefs!!.setString("startend", after)
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.please_fill),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Clears all five announce flags, their cached booleans and their highlights.
     */
    private fun serviceShutDown() {
        // The cached flags are reset together with the stored keys, so the next card tap turns the
        // option on rather than off.
        ring = false; vibrate = false; silent = false; unknown = false; known = false
        myPrefs!!.setBoolean("callSpeakRing", false)
        myPrefs!!.setBoolean("callSpeakVibrate", false)
        myPrefs!!.setBoolean("callSpeakSilent", false)
        myPrefs!!.setBoolean("unknownAnnouncer", false)
        myPrefs!!.setBoolean("callAnnouncer", false)
        binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvRingerMode.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvUnknownNumber.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvName.setBackgroundResource(R.drawable.shape_unselected)
    }

    /**
     * This also runs when returning from the role request or the settings screen. If the role is
     * gone, the button returns to the turn-on state and serviceShutDown clears all five options,
     * so announcements stay off until the role is granted again.
     */
    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResume()
        if (!isDefaultDialer) {
            binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_layout)
            binding.textMain.setText(R.string.turn_on)
            binding.btnTurnOnOFF.animation = myAnim
            turnon = true
            serviceShutDown()
        }
    }

    override fun onPause() {
        super.onPause()
        // The shared engine is stopped when this screen pauses so a test phrase does not keep
        // playing after the user leaves.
        if (MyApplication.textToSpeech.isSpeaking) {
            Log.d("ANNOUNCERAPP", "onpause")
            MyApplication.textToSpeech.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently created info dialog is tracked, and it is dismissed here if still
        // showing.
        if (infoDialog != null && infoDialog!!.isShowing) {
            infoDialog!!.dismiss()
        }
        if (MyApplication.textToSpeech.isSpeaking) {
            Log.d("ANNOUNCERAPP", "ondestroy")
            MyApplication.textToSpeech.stop()
        }
    }

    private fun changeDefaultDialer() {
        // On Android Q and above the dialer role is requested through RoleManager; earlier
        // versions use the TelecomManager change-dialer intent with this package name. Both use
        // request code 2000, which onActivityResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.e("RESULT", "RUN")
            val roleManager = requireActivity().getSystemService(Context.ROLE_SERVICE) as RoleManager
            val roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
            startActivityForResult(roleRequestIntent, 2000)
        } else {
            val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(
                    TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    requireActivity().packageName
                )
            startActivityForResult(intent, 2000)
        }
        // App-open resume is disabled after the request starts and enabled again in onResume once
        // the user returns.
        AppOpenManager.getInstance().disableAppResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 2000 flips the button to turn off. A cancel leaves turnon
        // true, and the onResume that follows re-checks the role anyway.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_selected)
            binding.textMain.setText(R.string.turn_off)
            binding.btnTurnOnOFF.animation = null
            turnon = false
            //turnOFF
            val bundle = Bundle()
            bundle.putString("full_text", " IncomingCallTheme_tap_allow_success")
            mFirebaseAnalytics!!.logEvent("IncomingCallTheme_tap_allow_success", bundle)
        }
    }

    private fun infoDialog() {
        // Each call builds a new dialog and overwrites the field, so earlier dialogs are no longer
        // referenced for dismissal.
        val builder = AlertDialog.Builder(mActivity)
        builder.setMessage(getString(R.string.enable_service_to_turn_on))
            .setPositiveButton(getString(R.string.got_it)) { dialog: DialogInterface?, _: Int ->
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
        infoDialog = builder.create()
        if (infoDialog != null) {
            infoDialog!!.show()
        }
    }

    /**
     * Queried fresh from TelecomManager on every access. It is true only when the system default
     * dialer package equals this app's package; a null default gives false. Every card tap,
     * onViewCreated and onResume rely on it.
     */
    private val isDefaultDialer: Boolean
        get() {
            val manager =
                requireActivity().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            return manager.defaultDialerPackage == requireActivity().packageName
        }
}
