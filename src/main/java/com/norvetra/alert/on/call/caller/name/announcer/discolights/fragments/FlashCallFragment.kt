/*
 * Keeps a stored on/off flag for flashing the light on incoming calls. Before it opens the torch
 * screen, it collects runtime permissions through a full-screen dialog. onViewCreated creates the
 * preference helper, shows a collapsible banner only when a remote config boolean allows it, and
 * then wires the listeners. Each button in the permission dialog requests its own permission group
 * under its own request code. onRequestPermissionsResult maps that code back to the same button:
 * it relabels the button as allowed, or offers a dialog that opens app settings when no rationale
 * is to be shown. The button fields exist only after displayPermissionDialog runs, and onResume
 * relabels them after a return from settings.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ads.control.admob.Admob
import com.ads.control.admob.AppOpenManager
import com.ads.control.funtion.AdCallback
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.ThemeActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DesignFlashCallBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.DialogHelpers
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FlashCallFragment : Fragment() {
    /**
     * Set in onCreateView, and every other member reads it, so no method may run before the view
     * is created.
     */
    lateinit var binding: DesignFlashCallBinding
    /**
     * Created in onViewCreated; holds the "flahlight" key that the switch reads and writes.
     */
    lateinit var appPref: MyPrefHelper
    private var intent: Intent? = null
    /**
     * The host activity cast to AppCompatActivity; the cast throws if the host is any other kind
     * of activity. It serves as the context for dialogs, toasts and rationale checks.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * These five stay null until displayPermissionDialog finds them in its layout. The result
     * handler dereferences them with !!, so codes 111, 112, 114, 115 and 992 must only arrive from
     * that dialog's buttons.
     */
    private var btnCall: Button? = null
    private var btnCamera: Button? = null
    private var btnContact: Button? = null
    private var btnAudio: Button? = null
    private var btnStorage: Button? = null
    /**
     * Replaced by a new Dialog each time displayPermissionDialog runs; updatePermissionButtons
     * acts only while this one is showing.
     */
    var permissionDialog: Dialog? = null
    /**
     * Holds the most recent dialog built by explain, so dismissPermissionsDialog can close it.
     */
    var explainDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the fragment manager
        // attaches the returned root.
        binding = DesignFlashCallBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before setClickListeners reads the stored flag.
        appPref = MyPrefHelper(requireContext())
        mActivity = requireActivity() as AppCompatActivity

        intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent?.data = uri
        // FirebaseRemoteConfig returns false for a key it has no value for, so the ad container is
        // hidden unless the fetched config turns the banner on.
        if (FirebaseRemoteConfig.getInstance().getBoolean("Banner_Flash_Light")) {
            loadAperoCollapsibleBanner()
        } else binding.mainAdviewLayout.visibility = View.GONE
        // Runs last because the listeners need both appPref and binding.
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.backArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Syncs the switch and image with the stored flag before the change listener is attached,
        // so this initial isChecked assignment does not write the preference back.
        if (appPref.getBoolean("flahlight")) {
            binding.switchButton1.isChecked = true
            binding.myimage.setImageResource(R.drawable.flashon_callon)
        } else {
            binding.switchButton1.isChecked = false
            binding.myimage.setImageResource(R.drawable.call_flash_off)
        }
        // Only CAMERA is checked here, but when it is missing the whole multi-permission dialog
        // opens. When it is granted, NewMainActivity starts with the extra "fragment_hint" set to
        // "torch".
        binding.cardView2.setOnClickListener {
            if (isPermissionMissing(Manifest.permission.CAMERA)) {
                displayPermissionDialog()
            } else {
                val intent = Intent(requireContext(), NewMainActivity::class.java)
                intent.putExtra("fragment_hint", "torch")
                startActivity(intent)
            }
        }
        // Reads the switch's own state, which equals isChecked. Assigning the same value again
        // inside the listener does not fire it again, because CompoundButton notifies only on a
        // real change. Each toggle saves the new state under "flahlight" and swaps the image.
        binding.switchButton1.setOnCheckedChangeListener { buttonView, isChecked ->

            if (binding.switchButton1.isChecked) {
                binding.switchButton1.isChecked = true
                binding.myimage.setImageResource(R.drawable.flashon_callon)
                appPref.setBoolean("flahlight", true)

            } else {
                binding.switchButton1.isChecked = false
                binding.myimage.setImageResource(R.drawable.call_flash_off)
                appPref.setBoolean("flahlight", false)

            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each code is matched separately, and only grantResults[0] decides success. That is the
        // first permission in the array that was requested, so multi-permission requests depend on
        // the order of that array.
        when (requestCode) {
            // Code 312: a grant opens ThemeActivity, and a denial does nothing.
            312 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val themeIntent = Intent(mActivity, ThemeActivity::class.java)
                startActivity(themeIntent)
            }

            // Code 313 ignores the grant results. On API 28 and later, without the draw-over-apps
            // permission, it sends the user to the overlay settings page and asks for a result
            // under the same code.
            313 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !Settings.canDrawOverlays(mActivity)) {
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + mActivity.packageName)
                    ),
                    313
                )
                // Turns off AppOpenManager's resume handling before leaving the app; onResume
                // turns it back on.
                AppOpenManager.getInstance().disableAppResume()
            }

            // Code 111: success means ANSWER_PHONE_CALLS, the first entry, was granted. When a
            // rationale should be shown for neither permission, which after a denial means the
            // system will not prompt again, the settings dialog offers to open settings under code
            // 10. Otherwise a toast asks again.
            111 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                btnCall!!.setText(R.string.allowed)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.READ_PHONE_STATE
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.ANSWER_PHONE_CALLS
                )
            ) {
                explain(
                    getString(R.string.go_to_settings_enable_calling_permission),
                    10
                )
            } else {
                Toast.makeText(
                    mActivity,
                    getString(R.string.please_allow_these_permission_to_continue),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Code 112 follows the same pattern for CAMERA alone, with 11 as the settings request
            // code.
            112 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                btnCamera!!.setText(R.string.allowed)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.CAMERA
                )
            ) {
                explain(
                    getString(R.string.go_to_settings_enable_camera_permission),
                    11
                )
            } else {
                Toast.makeText(
                    mActivity,
                    getString(R.string.please_allow_these_permission_to_continue),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Code 106 has no success branch; it reacts only to an empty or denied result, and
            // then uses settings code 19.
            106 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        mActivity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    explain(
                        getString(R.string.go_to_settings_enable_camera_permission),
                        19
                    )
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.please_allow_these_permission_to_continue),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Code 114: grantResults[0] is READ_CONTACTS, because the contacts button requests it
            // first. The settings route opens only when neither contacts permission has a
            // rationale to show.
            114 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                btnContact!!.setText(R.string.allowed)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.READ_CONTACTS
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.WRITE_CONTACTS
                )
            ) {
                explain(
                    getString(R.string.go_to_settings_enable_contacts_permission),
                    12
                )
            } else {
                Toast.makeText(
                    mActivity,
                    getString(R.string.please_allow_these_permission_to_continue),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Code 115 handles RECORD_AUDIO alone and uses settings code 13.
            115 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                btnAudio!!.setText(R.string.allowed)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity, Manifest.permission.RECORD_AUDIO
                )
            ) {
                explain(
                    getString(R.string.go_to_settings_enable_audio_permission),
                    13
                )
            } else {
                Toast.makeText(
                    mActivity,
                    getString(R.string.please_allow_these_permission_to_continue),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Code 992: the storage button lists WRITE_EXTERNAL_STORAGE first, so grantResults[0]
            // here is the write permission, not the read one.
            992 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                btnStorage!!.setText(R.string.allowed)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                explain(
                    getString(R.string.go_to_settings_enable_storage_permission),
                    15
                )
            } else {
                Toast.makeText(
                    mActivity,
                    getString(R.string.please_allow_these_permission_to_continue),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the dialog through DialogHelpers. The first lambda opens this app's details page in
     * system settings, using the given code as the request code; the second lambda only dismisses.
     * When the user comes back, onResume relabels the buttons.
     */
    private fun explain(msg: String, code: Int) {
        explainDialog = DialogHelpers.getExplanationDialog(
            mActivity, msg,
            { dialog, id ->
                try {
                    // Same as for code 313: resume handling stays off while the user is in
                    // settings, and onResume turns it back on.
                    AppOpenManager.getInstance().disableAppResume()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", mActivity.packageName, null)
                    startActivityForResult(
                        intent,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        ) {
            explainDialog?.dismiss()
        }
        if (explainDialog != null) explainDialog!!.show()
    }

    /**
     * Called from onDestroy so that neither dialog stays on screen after the fragment is gone.
     */
    private fun dismissPermissionsDialog() {
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            permissionDialog!!.dismiss()
        }
        if (explainDialog != null && explainDialog!!.isShowing) {
            explainDialog!!.dismiss()
        }
    }

    /**
     * Does nothing unless the permission dialog is showing, so the button fields are set whenever
     * the !! dereferences run. Labels only ever change to allowed and are never reset. Calls and
     * contacts count as allowed when either of their two permissions is granted, and storage
     * counts only the read permission.
     */
    private fun updatePermissionButtons() {
        if (permissionDialog != null && permissionDialog!!.isShowing) {
            Log.e("RESULTAA", "firstrun")
            if (!isPermissionMissing(Manifest.permission.ANSWER_PHONE_CALLS)
                || !isPermissionMissing(Manifest.permission.READ_PHONE_STATE)
            ) {
                btnCall!!.setText(R.string.allowed)
            }
            if (!isPermissionMissing(Manifest.permission.CAMERA)) {
                btnCamera!!.setText(R.string.allowed)
            }

            // `or` evaluates both checks instead of short-circuiting, but the result is the same
            // as with ||.
            if (!isPermissionMissing(Manifest.permission.READ_CONTACTS) or !isPermissionMissing(
                    Manifest.permission.WRITE_CONTACTS
                )
            ) {
                btnContact!!.setText(R.string.allowed)
            }
            if (!isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                btnAudio!!.setText(R.string.allowed)
            }
            if (!isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                btnStorage!!.setText(R.string.allowed)
            }
        }
    }

    private fun displayPermissionDialog() {
        // Theme_Light with no title bar and, further down, a MATCH_PARENT window make this dialog
        // cover the whole screen.
        permissionDialog = Dialog(mActivity, android.R.style.Theme_Light)
        permissionDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        permissionDialog!!.setContentView(R.layout.perms_dialog_layout)
        permissionDialog!!.setCancelable(true)
        // findViewById returns null when the layout lacks an id, which is why each listener below
        // is attached only after a null check.
        btnCall = permissionDialog!!.findViewById<Button>(R.id.callsBtnAccess)
        btnCamera = permissionDialog!!.findViewById<Button>(R.id.cameraBtnAccess)
        btnContact = permissionDialog!!.findViewById<Button>(R.id.contactBtnAccess)
        btnAudio = permissionDialog!!.findViewById<Button>(R.id.audioBtnAccess)
        btnStorage = permissionDialog!!.findViewById<Button>(R.id.storageBtnAccess)
        // This TextView only closes the dialog, and its text is changed to the cancel string after
        // the dialog is shown.
        val btnForward = permissionDialog!!.findViewById<TextView>(R.id.forwardId)
        btnForward.setOnClickListener { view: View? -> permissionDialog!!.dismiss() }
        if (btnStorage != null) {
            // Checks only READ_EXTERNAL_STORAGE but requests both storage permissions. When the
            // read permission is already granted, a toast says so.
            btnStorage!!.setOnClickListener { view: View? ->
                if (isPermissionMissing(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        992
                    )
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.already_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (btnContact != null) {
            // Requests the contacts pair when READ_CONTACTS is missing, even if WRITE_CONTACTS is
            // granted.
            btnContact!!.setOnClickListener { view: View? ->
                if (isPermissionMissing(Manifest.permission.READ_CONTACTS)) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS
                        ),
                        114
                    )
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.already_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (btnAudio != null) {
            btnAudio!!.setOnClickListener { view: View? ->
                if (isPermissionMissing(Manifest.permission.RECORD_AUDIO)) {
                    requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        115
                    )
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.already_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (btnCall != null) {
            // Requests both call permissions when either is missing. ANSWER_PHONE_CALLS is listed
            // first, so it decides the result for code 111.
            btnCall!!.setOnClickListener { view: View? ->
                if (isPermissionMissing(Manifest.permission.ANSWER_PHONE_CALLS) or
                    isPermissionMissing(Manifest.permission.READ_PHONE_STATE)
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_PHONE_STATE
                        ),
                        111
                    )
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.already_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (btnCamera != null) {
            btnCamera!!.setOnClickListener { view: View? ->
                if (isPermissionMissing(Manifest.permission.CAMERA)) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        112
                    )
                } else {
                    Toast.makeText(
                        mActivity,
                        getString(R.string.already_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Shown before the window layout is set, so the MATCH_PARENT size takes effect.
        // updatePermissionButtons has to run after show, because it checks isShowing.
        permissionDialog!!.show()
        if (btnForward != null) {
            btnForward.text = getString(R.string.cancel)
        }
        permissionDialog!!.window!!
            .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        updatePermissionButtons()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which undoes the disableAppResume calls made before leaving for
        // settings.
        AppOpenManager.getInstance().enableAppResume()
        // Picks up grants the user made in system settings while the permission dialog stayed open
        // behind them.
        updatePermissionButtons()

    }

    override fun onDestroy() {
        // Closes the dialogs before super.onDestroy tears down the fragment.
        dismissPermissionsDialog()
        super.onDestroy()
    }

    private fun loadAperoCollapsibleBanner() {
        // Loads a collapsible banner into bannerView, anchored to the bottom, using the ad unit id
        // from a string resource. A successful load leaves the container visible.
        Admob.getInstance().loadCollapsibleBannerFragment(
            requireActivity(),
            getString(R.string.banner_incoming_flash_light),
            binding.bannerView, "bottom", object : AdCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    super.onAdFailedToLoad(loadAdError)
                    // When loading fails, the whole ad container is hidden, so no empty space
                    // remains.
                    binding.mainAdviewLayout.visibility = View.GONE
                }
            })
    }

    // Returns true when the permission has not been granted yet.
    private fun isPermissionMissing(permission: String): Boolean {
        // Only an exact PERMISSION_GRANTED counts as present; any other result, including
        // PERMISSION_DENIED, makes this return true.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) != PackageManager.PERMISSION_GRANTED
    }
}
