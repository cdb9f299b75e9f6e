/*
 * A screen that switches the device torch on and off, starts and stops FlashService, and shows a
 * collapsible banner ad when a remote-config flag allows it. The torch state is kept in the
 * "flash" preferences under "flashon" (1 for on, anything else for off). That value is read when
 * the view is created, to set the icon and label, and on each tap, to decide whether to switch on
 * or off. The view lookups in initViews must run before any other step, because later code uses
 * the views with !!.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.ads.control.admob.Admob
import com.ads.control.ads.bannerAds.AperoBannerAdView
import com.ads.control.funtion.AdCallback
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class TorchFragment : Fragment()
{
    var status: TextView? = null
    var backButton: ImageView? = null
    var sos: ImageView? = null
    var sosoff: ImageView? = null
    var torch: ImageView? = null
    var adViewLayout: ConstraintLayout? = null
    lateinit var cameraManager:CameraManager
    /**
     * Assigned in onViewCreated and used by the torch tap to read "flashon"; a default of 0 means
     * a first launch shows the torch as off.
     */
    lateinit var flashPrefs: SharedPreferences
    var mCamera:Camera? = null
    /**
     * The first id from the camera manager's list, passed to setTorchMode by both toggle methods.
     */
    private var cameraID: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.design_torch,container,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initViews(view)

            // When the flag is false, the whole ad container is hidden instead of loading a
            // banner.
            if (FirebaseRemoteConfig.getInstance().getBoolean("Banner_Blinking_Flash_Light")) {
                var bannerAdView = view.findViewById<AperoBannerAdView>(R.id.bannerView)
                loadAperoCollapsibleBanner(bannerAdView)
            } else {
                view.findViewById<View>(R.id.main_adview_layout).visibility = View.GONE
            }


        flashPrefs = (requireActivity()).getSharedPreferences("flash", Context.MODE_PRIVATE)

        // The label and icon are restored from the stored flag, not from the hardware.
        if (flashPrefs.getInt("flashon",0)==1){
            torch!!.setImageResource(R.drawable.oepn)
            status!!.setText(R.string.on)
        }
        else{
            torch!!.setImageResource(R.drawable.finish)
            status!!.setText(R.string.off)
        }

        cameraManager =(requireActivity()).getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            cameraID = cameraManager.cameraIdList[0]
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        // Called after the views, preferences and camera manager are set, since the listeners use
        // all of them.
        setClickListeners()
    }

    private fun initViews(view: View) {
        status = view.findViewById(R.id.ofi)
        backButton = view.findViewById(R.id.back_arrow)
        sos = view.findViewById(R.id.startblinking)
        sosoff = view.findViewById(R.id.stopblinking)
        torch = view.findViewById(R.id.myflashlight)
        adViewLayout =view.findViewById(R.id.main_adview_layout)
    }
    fun setClickListeners() {
        backButton!!.setOnClickListener{requireActivity().onBackPressed()}
        // These two buttons only start or stop the service; they leave "flashon" and the torch
        // icon unchanged.
        sos!!.setOnClickListener {
            requireActivity().startService(Intent(activity,FlashService::class.java))
        }
        sosoff!!.setOnClickListener {
            requireActivity().stopService(Intent(activity,FlashService::class.java))
        }
        torch!!.setOnClickListener {
            try {
                // The direction comes from the stored flag, so a stored 1 leads to turnOffTorch.
                // Any exception here is printed rather than thrown.
                if (flashPrefs.getInt("flashon",0)==1)
                {
                    turnOffTorch()
                }
                else
                {
                    turnOnTorch()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun turnOnTorch() {
        try {
            // The hardware call comes first, so if it throws CameraAccessException, the label,
            // icon and stored flag keep their old values.
            cameraManager.setTorchMode(cameraID, true)
            status!!.setText(R.string.on)
            torch!!.setImageResource(R.drawable.oepn)
            // This writes to the same "flash" file that flashPrefs reads, and apply saves it in
            // the background.
            val editor = requireActivity().getSharedPreferences("flash", Context.MODE_PRIVATE).edit()
            editor.putInt("flashon",1)
            editor.apply()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    fun turnOffTorch() {
        try {
            // The torch is switched off before the flag is stored as 0, so a failed call leaves
            // the screen showing on.
            cameraManager.setTorchMode(cameraID, false)
            val editor = requireActivity().getSharedPreferences("flash", Context.MODE_PRIVATE).edit()
            editor.putInt("flashon",0)
            editor.apply()
            torch!!.setImageResource(R.drawable.finish)
            status!!.setText(R.string.off)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }
    private fun loadAperoCollapsibleBanner(bannerView: AperoBannerAdView) {
        Admob.getInstance().loadCollapsibleBannerFragment(requireActivity(), getString(R.string.banner_incoming_flash_light_blinking), bannerView, "bottom", object : AdCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // If the ad fails to load, the container found in initViews is hidden so no empty
                // space remains.
                adViewLayout!!.visibility = View.GONE
            }
        })
    }

}
