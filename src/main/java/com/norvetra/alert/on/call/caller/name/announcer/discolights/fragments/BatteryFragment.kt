/*
 * Fragment screen that starts or stops BatteryLevelService and toggles four options (full, low,
 * silent, vibrate), storing each as a boolean preference through MyPrefHelper. When the view is
 * created, it reads the preferences into the m* flags, paints the buttons to match, and then
 * attaches click listeners. Option taps take effect only while "batteryEnable" is stored true;
 * otherwise an info dialog appears. Turning the service off clears all five preferences and flags
 * through serviceShutDown. A remote config flag decides whether a collapsible banner loads or both
 * ad containers are hidden.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.ads.control.admob.Admob
import com.ads.control.funtion.AdCallback
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.FragmentBatteryFragmetBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.BatteryLevelService
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BatteryFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBatteryFragmetBinding
    /**
     * Loaded in onViewCreated and set on the on/off button only while the service is off, so the
     * button bounces to invite enabling.
     */
    var myAnim: Animation? = null
    private var myPrefs: MyPrefHelper? = null
    /**
     * These flags mirror the preference keys batteryEnable, batteryFull, batterySilent,
     * batteryVibrate and batteryLow; every click handler writes the flag and its preference
     * together so the two stay equal.
     */
    var mEnable: Boolean = false
    var mFull: Boolean = false
    var mSilent: Boolean = false
    var mVibrate: Boolean = false
    var mLow: Boolean = false
    /**
     * Holds only the most recently created dialog; each infoDialog call overwrites it, so
     * onDestroy can dismiss just that one.
     */
    private var infoDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the passed inflater
        // and container are not used.
        binding = FragmentBatteryFragmetBinding.inflate(this.layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before updateViewsOnPreferences and setClickListeners, because both dereference
        // myAnim and myPrefs.
        myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce)
        myPrefs = MyPrefHelper(requireContext())

        // When this returns false, no ad is requested and both ad containers are collapsed with
        // GONE.
        if (FirebaseRemoteConfig.getInstance().getBoolean("Banner_Battery_Level")) {
            loadAperoCollapsibleBanner()
        } else {
            binding.mainAdviewLayout.visibility = View.GONE
            binding.adOneframe.visibility = View.GONE
        }

        // The flags are loaded from preferences before the listeners exist, so the first tap
        // toggles from the stored state and not from the false defaults.
        updateViewsOnPreferences()
        setClickListeners()
    }


    fun setClickListeners() {
        binding.backArrow.setOnClickListener { requireActivity().onBackPressed() }
        binding.btnTurnOnOFF.setOnClickListener {
            // Branches on mEnable rather than re-reading the preference; both were loaded from the
            // same key and are written together below.
            if (!mEnable) {
                myPrefs!!.setBoolean("batteryEnable", true)
                binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_selected)
                binding.textMain.setText(R.string.turn_off)
                binding.btnTurnOnOFF.animation = null
                // From API 26 a background start must use startForegroundService, and the started
                // service must then call startForeground promptly or the platform stops it.
                if (Build.VERSION.SDK_INT >= 26) {
                    Log.e("Service", "Click is running")
                    val serviceIntent = Intent(requireContext(), BatteryLevelService::class.java)
                    requireActivity().startForegroundService(serviceIntent)
                } else {
                    val serviceIntent = Intent(requireContext(), BatteryLevelService::class.java)
                    requireActivity().startService(serviceIntent)
                }
                mEnable = true
            } else {
                // Stops the service first, then serviceShutDown resets every option, so
                // re-enabling later starts with all four options off.
                val serviceIntent = Intent(requireContext(), BatteryLevelService::class.java)
                requireActivity().stopService(serviceIntent)
                myPrefs!!.setBoolean("batteryEnable", false)
                mEnable = false
                binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_layout)
                binding.textMain.setText(R.string.turn_on)
                binding.btnTurnOnOFF.animation = myAnim
                serviceShutDown()
            }
        }
        binding.cvBatteryFull.setOnClickListener {
            // The gate reads the stored preference, not mEnable. For example, with the service
            // off, tapping Full shows the dialog and leaves mFull and batteryFull unchanged.
            if (myPrefs!!.getBoolean("batteryEnable")) {
                // Each allowed tap flips the option: false becomes true with the selected
                // background, and the next tap writes false with the unselected background.
                if (!mFull) {
                    myPrefs!!.setBoolean("batteryFull", true)
                    mFull = true
                    binding.cvBatteryFull.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    binding.cvBatteryFull.setBackgroundResource(R.drawable.shape_unselected)
                    myPrefs!!.setBoolean("batteryFull", false)
                    mFull = false
                }
            } else {
                infoDialog()
            }
        }

        // Same gated toggle as Full, using the batteryLow key and the mLow flag.
        binding.cvBatteryLow.setOnClickListener {
            if (myPrefs!!.getBoolean("batteryEnable")) {
                if (!mLow) {
                    myPrefs!!.setBoolean("batteryLow", true)
                    mLow = true
                    binding.cvBatteryLow.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    binding.cvBatteryLow.setBackgroundResource(R.drawable.shape_unselected)
                    myPrefs!!.setBoolean("batteryLow", false)
                    mLow = false
                }
            } else {
                infoDialog()
            }
        }

        // Same gated toggle, using the batteryVibrate key and the mVibrate flag.
        binding.cvVibrateMode.setOnClickListener {
            if (myPrefs!!.getBoolean("batteryEnable")) {
                if (!mVibrate) {
                    myPrefs!!.setBoolean("batteryVibrate", true)
                    mVibrate = true
                    binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
                    myPrefs!!.setBoolean("batteryVibrate", false)
                    mVibrate = false
                }
            } else {
                infoDialog()
            }
        }
        // Same gated toggle, using the batterySilent key and the mSilent flag.
        binding.cvSilentMode.setOnClickListener {
            if (myPrefs!!.getBoolean("batteryEnable")) {
                if (!mSilent) {
                    myPrefs!!.setBoolean("batterySilent", true)
                    mSilent = true
                    binding.cvSilentMode.setBackgroundResource(R.drawable.shape_selected)
                } else {
                    binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)
                    myPrefs!!.setBoolean("batterySilent", false)
                    mSilent = false
                }
            } else {
                infoDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses only a dialog that is still on screen, so its window is not left attached
        // after the fragment is destroyed.
        if (infoDialog != null && infoDialog!!.isShowing) {
            infoDialog?.dismiss()
        }
    }

    /**
     * Builds a new dialog on every call; the positive button only dismisses it, and no preference
     * changes.
     */
    private fun infoDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.enable_service_to_turn_on))
            .setPositiveButton(getString(R.string.got_it)) { dialog, _ ->
                dialog?.dismiss()
            }
        infoDialog = builder?.create()
        infoDialog?.show()
    }

    /**
     * Service is finish so set all false values of different modes
     */
    private fun serviceShutDown() {
        // This method does not touch mEnable or the on/off button, so the caller must update those
        // itself, as the turn-off branch does.
        myPrefs!!.setBoolean("batteryEnable", false)
        myPrefs!!.setBoolean("batteryFull", false)
        myPrefs!!.setBoolean("batterySilent", false)
        myPrefs!!.setBoolean("batteryVibrate", false)
        myPrefs!!.setBoolean("batteryLow", false)
        mFull = false
        mSilent = false
        mVibrate = false
        mLow = false
        binding.cvBatteryFull.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvBatteryLow.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
    }

    /**
     * if preferences have some saved data then update views with these info
     */
    private fun updateViewsOnPreferences() {
        // The safe call followed by !! still throws if myPrefs is null, so this depends on
        // onViewCreated assigning myPrefs first.
        mEnable = myPrefs?.getBoolean("batteryEnable")!!
        mFull = myPrefs?.getBoolean("batteryFull")!!
        mSilent = myPrefs?.getBoolean("batterySilent")!!
        mVibrate = myPrefs?.getBoolean("batteryVibrate")!!
        mLow = myPrefs?.getBoolean("batteryLow")!!
        // Set unconditionally and then overwritten by whichever branch runs below; only the
        // branch's value remains.
        binding.btnTurnOnOFF.animation = myAnim
        // Reads the preference again instead of using mEnable, but the value is the same one just
        // loaded.
        if (myPrefs!!.getBoolean("batteryEnable")) {
            binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_selected)
            binding.textMain.setText(R.string.turn_off)
            binding.btnTurnOnOFF.animation = null
        } else {
            binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_layout)
            binding.textMain.setText(R.string.turn_on)
            binding.btnTurnOnOFF.animation = myAnim
        }
        if (myPrefs!!.getBoolean("batteryFull")) {
            binding.cvBatteryFull.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvBatteryFull.setBackgroundResource(R.drawable.shape_unselected)
        }

        if (myPrefs!!.getBoolean("batteryLow")) {
            binding.cvBatteryLow.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvBatteryLow.setBackgroundResource(R.drawable.shape_unselected)
        }
        if (myPrefs!!.getBoolean("batterySilent")) {
            binding.cvSilentMode.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)
        }
        if (myPrefs!!.getBoolean("batteryVibrate")) {
            binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_selected)
        } else {
            binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
        }
    }

    private fun loadAperoCollapsibleBanner() {
        // Requests a collapsible banner anchored at the "bottom" position inside bannerView, with
        // the unit id taken from a string resource.
        Admob.getInstance().loadCollapsibleBannerFragment(
            requireActivity(),
            getString(R.string.banner_incoming_call_theme),
            binding.bannerView,
            "bottom",
            object : AdCallback() {
                // On failure, only mainAdviewLayout is set to GONE so the empty banner area
                // collapses; adOneframe keeps its current visibility.
                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    super.onAdFailedToLoad(loadAdError)
                    binding.mainAdviewLayout.visibility = View.GONE
                }
            })
    }
}
