/*
 * Shows a master on/off switch and four sub-option cards whose states live in MyPrefHelper, plus a
 * collapsible banner ad gated by a remote-config flag. onCreateView creates the binding and
 * preferences, then onViewCreated loads the stored values into fields, paints the controls and
 * attaches the click handlers. The master switch can only be turned on once this app's package
 * appears among the enabled notification listeners. Otherwise a dialog sends the user to the
 * system listener settings, and onActivityResult checks again on return. Turning the master off
 * calls serviceShutdown, which clears every key.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.funtion.AdCallback
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.FragmentWhatsAppAnnouncerBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Settings screen with a master switch stored under "whatsappEnable" and four sub-options, each
 * kept both in a field and in a preference key. Sub-options can only change while the master
 * switch is on.
 */
class WhatsappAnnouncerFragment : Fragment() {

    /**
     * Created in onCreateView, so it exists before onViewCreated reads it in setPreferencesValues.
     */
    lateinit var myPrefs: MyPrefHelper
    lateinit var binding: FragmentWhatsAppAnnouncerBinding
    private var notificationListenerDialog: AlertDialog? = null
    /**
     * Each flag mirrors a preference key: mNotification is messageWhatsapp, mVibrate is
     * nameWhatsapp, mSilent is silentWhatsapp, mCall is callWhatsapp and mEnable is
     * whatsappEnable. The handlers choose the new state from the field but write the key, so every
     * write must update both.
     */
    var mNotification = false
    var mVibrate = false
    var mSilent = false
    var mCall = false
    var mEnable = false
    /**
     * Loaded in onViewCreated and attached to the master button only while the master switch is
     * off.
     */
    var myAnim: Animation? = null
    /**
     * Secure settings key whose value is a colon-separated list of flattened component names;
     * isNotificationServiceEnabled parses it.
     */
    private val ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners"
    /**
     * Action of the intent that alertdialogbox launches with request code 12320.
     */
    private val ACTION_NOTIFICATION_LISTENER_SETTINGS =
        "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"

    /**
     * Each infoDialog call replaces this reference, so onDestroy can dismiss only the most
     * recently created dialog.
     */
    private var infoDialog: AlertDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root is not attached here; the fragment attaches
        // the returned view.
        binding = FragmentWhatsAppAnnouncerBinding.inflate(layoutInflater)
        myPrefs = MyPrefHelper(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the remote-config flag is false, no ad is requested and the ad container is hidden.
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("Banner_Whatsapp_Call")
        ) {
            loadAperoCollapsibleBanner()
        } else {
            binding.mainAdviewLayout.visibility = View.GONE
        }
        // The animation has to be loaded before setPreferencesValues, because that method assigns
        // myAnim to the master button.
        myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.bounce)
        setPreferencesValues()
        setClickListeners()


    }

    /**
     * Copies the five stored flags into their fields, then paints the master button and each card
     * from the same keys, so the screen matches storage after every view creation.
     */
    private fun setPreferencesValues() {
        mEnable = myPrefs.getBoolean("whatsappEnable")
        mNotification = myPrefs.getBoolean("messageWhatsapp")
        mVibrate = myPrefs.getBoolean("nameWhatsapp")
        mSilent = myPrefs.getBoolean("silentWhatsapp")
        mCall = myPrefs.getBoolean("callWhatsapp")
        binding.btnTurnOnOFF.animation = myAnim
        when {
            // When the master is on, the animation is cleared and the text changes to turn off;
            // when it is off, the button keeps bouncing to invite a tap.
            myPrefs.getBoolean("whatsappEnable") -> {
                binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_selected)
                binding.textMain.setText(R.string.turn_off)
                binding.btnTurnOnOFF.animation = null
            }

            else -> {
                binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_layout)
                binding.textMain.setText(R.string.turn_on)
                binding.btnTurnOnOFF.animation = myAnim
            }
        }
        if (myPrefs.getBoolean("messageWhatsapp"))
            binding.cvNotification.setBackgroundResource(R.drawable.shape_selected) else binding.cvNotification.setBackgroundResource(
            R.drawable.shape_unselected
        )

        if (myPrefs.getBoolean("callWhatsapp"))
            binding.cvCall.setBackgroundResource(R.drawable.shape_selected) else binding.cvCall.setBackgroundResource(
            R.drawable.shape_unselected
        )

        if (myPrefs.getBoolean("nameWhatsapp"))
            binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_selected) else binding.cvVibrateMode.setBackgroundResource(
            R.drawable.shape_unselected
        )

        if (myPrefs.getBoolean("silentWhatsapp"))
            binding.cvSilentMode.setBackgroundResource(R.drawable.shape_selected) else binding.cvSilentMode.setBackgroundResource(
            R.drawable.shape_unselected
        )
    }


    fun setClickListeners() {

        binding.backArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }


        // The branch is chosen from mEnable. While the master is off, enabling is deferred when
        // listener access is missing; while it is on, a tap always disables it.
        binding.btnTurnOnOFF.setOnClickListener {
            when {
                !mEnable -> {

                    // Without listener access nothing is stored here; the enabled state is written
                    // later by onActivityResult once access is confirmed.
                    if (!isNotificationServiceEnabled()) {
                        notificationListenerDialog = alertdialogbox()
                        notificationListenerDialog!!.show()
                    } else {
                        binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_selected)
                        binding.textMain.setText(R.string.turn_off)
                        myPrefs.setBoolean("whatsappEnable", true)
                        mEnable = true
                        binding.btnTurnOnOFF.animation = null
                    }
                }

                else -> {
                    binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_layout)
                    myPrefs.setBoolean("whatsappEnable", false)
                    binding.textMain.setText(R.string.turn_on)
                    binding.btnTurnOnOFF.animation = myAnim
                    mEnable = false
                    // Also clears all four sub-option keys and repaints their cards, so nothing
                    // stays selected while the master is off.
                    serviceShutdown()
                }
            }
        }

        binding.cvNotification.setOnClickListener {

            // The gate reads the stored master key rather than mEnable. For example, if the master
            // is off, tapping this card shows the info dialog and leaves messageWhatsapp
            // unchanged.
            if (myPrefs.getBoolean("whatsappEnable")) {
                when {
                    !mNotification -> {
                        myPrefs.setBoolean("messageWhatsapp", true)
                        binding.cvNotification.setBackgroundResource(R.drawable.shape_selected)
                        mNotification = true
                    }

                    else -> {
                        myPrefs.setBoolean("messageWhatsapp", false)
                        binding.cvNotification.setBackgroundResource(R.drawable.shape_unselected)
                        mNotification = false
                    }
                }
            } else {
                infoDialog()
            }
        }
        binding.cvVibrateMode.setOnClickListener {

            if (myPrefs.getBoolean("whatsappEnable")) {
                when {
                    !mVibrate -> {
                        myPrefs.setBoolean("nameWhatsapp", true)
                        binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_selected)
                        mVibrate = true
                    }

                    else -> {
                        myPrefs.setBoolean("nameWhatsapp", false)
                        binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
                        mVibrate = false
                    }
                }
            } else {
                infoDialog()
            }
        }
        binding.cvSilentMode.setOnClickListener {
            if (myPrefs.getBoolean("whatsappEnable")) {
                when {
                    !mSilent -> {
                        myPrefs.setBoolean("silentWhatsapp", true)
                        binding.cvSilentMode.setBackgroundResource(R.drawable.shape_selected)
                        mSilent = true
                    }

                    else -> {
                        myPrefs.setBoolean("silentWhatsapp", false)
                        binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)
                        mSilent = false
                    }
                }
            } else {
                infoDialog()
            }
        }
        binding.cvCall.setOnClickListener {
            if (myPrefs.getBoolean("whatsappEnable")) {
                when {
                    !mCall -> {
                        myPrefs.setBoolean("callWhatsapp", true)
                        binding.cvCall.setBackgroundResource(R.drawable.shape_selected)
                        mCall = true
                    }

                    else -> {
                        myPrefs.setBoolean("callWhatsapp", false)
                        binding.cvCall.setBackgroundResource(R.drawable.shape_unselected)
                        mCall = false


                    }
                }


            } else {
                infoDialog()
            }
        }
    }


    /**
     * Dismisses dialogs that may still be on screen so they are not left attached to a window that
     * is going away.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (infoDialog?.isShowing == true) {
            infoDialog?.dismiss()
        }
        notificationListenerDialog?.dismiss()


    }

    /**
     * A new dialog is built on every call, so repeated taps while the master is off each create
     * and show one.
     */
    private fun infoDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.enable_service_to_turn_on))
            .setPositiveButton(getString(R.string.got_it)) { dialog, _ ->
                dialog?.dismiss()
            }
        infoDialog = builder.create()
        infoDialog?.show()
    }

    /**
     * Resets the master key, all sub-option keys and their cached fields to false, and resets
     * their card backgrounds.
     * The caller sets the master button's own look.
     */
    private fun serviceShutdown() {
        // Includes the master key itself, which the off branch of the master handler has already
        // set to false.
        val preferenceKeys = listOf(
            "whatsappEnable",
            "messageWhatsapp",
            "nameWhatsapp",
            "silentWhatsapp",
            "callWhatsapp"
        )
        for (key in preferenceKeys) {
            myPrefs.setBoolean(key, false)
        }
        // The fields are reset together with the keys, so the next tap on any card turns that
        // option on.
        mNotification = false; mVibrate = false; mSilent = false; mCall = false

        binding.cvNotification.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvCall.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvVibrateMode.setBackgroundResource(R.drawable.shape_unselected)
        binding.cvSilentMode.setBackgroundResource(R.drawable.shape_unselected)

    }

    /**
     * Turns the app-open resume handling back on after it was disabled just before opening the
     * listener settings.
     */
    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResume()
    }

    /**
     * Returns true when any enabled listener component belongs to this app's package, not to one
     * particular service class. For example, "com.a/.S1:com.b/.S2" splits into two names, and
     * unflattening the first gives package com.a. A null or empty setting returns false.
     */
    private fun isNotificationServiceEnabled(): Boolean {
        val pkgName: String = requireActivity().packageName
        val flat = Settings.Secure.getString(
            requireActivity().contentResolver,
            ENABLED_NOTIFICATION_LISTENERS
        )
        if (!TextUtils.isEmpty(flat)) {
            // A trailing colon would leave an empty last element; dropLastWhile removes it before
            // the names are parsed.
            val names =
                flat!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            for (i in names.indices) {
                val cn = ComponentName.unflattenFromString(names[i])
                // unflattenFromString gives null for entries it cannot parse, and those entries
                // are skipped.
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
     * Builds, but does not show, the dialog that asks the user to grant notification listener
     * access.
     */
    private fun alertdialogbox(): AlertDialog {

        // Uses this.activity, which is nullable, unlike the requireContext call in infoDialog.
        val builder = AlertDialog.Builder(this.activity)

        builder
            .setTitle(R.string.notification_listener_service)
            .setMessage(R.string.notification_listener_service_explanation)
            .setPositiveButton(R.string.yes,
                DialogInterface.OnClickListener { _, _ ->
                    startActivityForResult(
                        Intent(
                            ACTION_NOTIFICATION_LISTENER_SETTINGS
                        ), 12320
                    )
                    // Disables app-open resume handling while the user is in system settings;
                    // onResume enables it again.
                    AppOpenManager.getInstance().disableAppResume()
                })
            .setNegativeButton(R.string.no,
                DialogInterface.OnClickListener { _, _ ->
                    // Declining leaves the service off
                })
        return builder.create()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored and access is checked again. If the user left settings
        // without granting access, nothing changes and the master stays off. Sub-options keep the
        // cleared values from the last shutdown.
        if (requestCode == 12320 && isNotificationServiceEnabled()) {
            binding.btnTurnOnOFF.setBackgroundResource(R.drawable.shape_selected)
            mEnable = true
            myPrefs.setBoolean("whatsappEnable", true)
            binding.textMain.setText(R.string.turn_off)
            binding.btnTurnOnOFF.animation = null
        }


    }

    /**
     * Requests a collapsible banner anchored at the bottom, shown in bannerView, using the
     * WhatsApp banner unit string.
     */
    private fun loadAperoCollapsibleBanner() {
        Admob.getInstance().loadCollapsibleBannerFragment(
            requireActivity(), getString(R.string.banner_incoming_whatsapp),
            binding.bannerView,
            "bottom",
            object : AdCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    super.onAdFailedToLoad(loadAdError)
                    // On a load failure the whole ad container is hidden, so no empty space
                    // remains where the banner would have appeared.
                    binding.mainAdviewLayout.visibility = View.GONE

                }
            }
        )
    }
}
