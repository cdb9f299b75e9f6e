/*
 * Runs a disco light show: six panels of the bound layout cycle through background drawables every
 * 300 ms, and the camera torch blinks briefly about every 700 ms. onViewCreated sets the window
 * brightness to full, builds the flash runnable, sets the starting colors, picks a camera and
 * starts the flash loop, then builds and starts the background loop. Both loops are runnables that
 * repost themselves on main-looper handlers, so every tick and the stop calls in onBackPressed and
 * onDestroy run on the same thread. API levels above M drive the torch through CameraManager, and
 * lower ones open the legacy Camera for each blink.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DesignDiscoFlashLightBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.DrawableHelper

class FlashLightDisco : Fragment() {
    lateinit var binding: DesignDiscoFlashLightBinding
    /**
     * Index into the DrawableHelper arrays for the next background tick; it wraps to 0 after the
     * last entry.
     */
    var count = 0
    /**
     * Legacy camera kept open between turnOnFlashLight2 and turnOffFlashLight; it is null while
     * the torch is off.
     */
    var cam: Camera? = null
    lateinit var cameraManager: CameraManager
    /**
     * First id from cameraIdList; it stays null if the list is empty, and then each torch call
     * throws and the runnable's catch swallows it.
     */
    private var cameraid: String? = null

    private val mHandler: Handler = Handler(Looper.getMainLooper())
    var bgChangeRunnable: Runnable? = null
    var flashLightRunnable: Runnable? = null
    private val flashHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DesignDiscoFlashLightBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val params = requireActivity().window.attributes
        // 1f is full brightness for this window.
        params.screenBrightness = 1f
        requireActivity().window.attributes = params

        // This must come before initDiscoEffect, whose startFlashRepeatingTask runs
        // flashLightRunnable with !!.
        initFlashRunnable()
        initViews()
        initDiscoEffect()
        initRunnable()

    }


    private fun initDiscoEffect() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            cameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                if (!cameraManager.cameraIdList.isNullOrEmpty()) {
                    cameraid = cameraManager.cameraIdList[0]
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
        startFlashRepeatingTask()

    }

    /**
     * These starting backgrounds are replaced at once when startRepeatingTask runs the first tick
     * synchronously, as long as drawablearray is non-empty.
     */
    private fun initViews() {
        binding.r1.setBackgroundResource(R.drawable.disco1)
        binding.r2.setBackgroundResource(R.color.yellow)
        binding.r3.setBackgroundResource(R.color.blue)
        binding.r4.setBackgroundResource(R.color.bluedisco)
        binding.r5.setBackgroundResource(R.color.grey_dark)
        binding.r6.setBackgroundResource(R.color.mycolortwo)

    }


    private fun initRunnable() {

        // Cycles the panel backgrounds every 300 ms
        bgChangeRunnable =
            Runnable {
                // The tick also indexes drawablearray1 to drawablearray5 with count, so those
                // arrays must be at least as long as drawablearray. With a size of 4, count runs
                // 0, 1, 2, 3, 0; an empty array leaves the panels unchanged but keeps
                // rescheduling.
                if (count < DrawableHelper.drawablearray.size) {
                    binding.r1.setBackgroundResource(DrawableHelper.drawablearray[count])
                    binding.r2.setBackgroundResource(DrawableHelper.drawablearray1[count])
                    binding.r3.setBackgroundResource(DrawableHelper.drawablearray2[count])
                    binding.r4.setBackgroundResource(DrawableHelper.drawablearray3[count])
                    binding.r5.setBackgroundResource(DrawableHelper.drawablearray4[count])
                    binding.r6.setBackgroundResource(DrawableHelper.drawablearray5[count])
                    count = (count + 1) % DrawableHelper.drawablearray.size
                }
                    // The tick reposts itself unconditionally, so only removeCallbacks stops the
                    // loop.
                    mHandler.postDelayed(bgChangeRunnable!!, 300)
                }

        startRepeatingTask()

    }

    private fun initFlashRunnable() {
        // Blinks the torch briefly, then reschedules itself after 700 ms
        flashLightRunnable =
            Runnable {
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        try {
                            cameraManager.setTorchMode(cameraid!!, true)
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                        // The 40 ms pause holds the handler's thread between the on and off calls,
                        // so one cycle lasts about 740 ms.
                        Thread.sleep(40)
                        try {
                            cameraManager.setTorchMode(cameraid!!, false)
                        } catch (e: CameraAccessException) {
                            e.printStackTrace()
                        }
                    } else {
                        turnOnFlashLight2()
                        Thread.sleep(50)
                        turnOffFlashLight()
                    }
                } catch (p: java.lang.Exception) {
                } finally {
                    // The repost is in finally, so a null cameraid, an interrupted sleep or any
                    // other exception still schedules the next blink.
                    flashHandler.postDelayed(flashLightRunnable!!, 700)

                }

            }
    }


    fun onBackPressed(): Boolean {
        // After stopping both loops it always returns true.
        mHandler.removeCallbacks(bgChangeRunnable!!)
        stopRepeatingFlashTask()
        return true
    }

    private fun startFlashRepeatingTask() {
        flashLightRunnable!!.run()
    }

    fun stopRepeatingFlashTask() {
        // Removing the pending post first stops a queued tick from turning the torch back on after
        // the off call below.
        flashHandler.removeCallbacks(flashLightRunnable!!)
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // A null cameraid throws NullPointerException here, which is caught and ignored.
                cameraManager.setTorchMode(cameraid!!, false)
            } else {
                turnOffFlashLight()
            }
        } catch (p: NullPointerException) {
        } catch (p: CameraAccessException) {
        }
    }

    private fun startRepeatingTask() {
        bgChangeRunnable?.run()
    }

    private fun turnOffFlashLight() {
        try {
            if (requireActivity().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            ) {
                // Because the camera is released after each blink, the legacy path reopens it on
                // every cycle.
                if (cam != null) cam!!.stopPreview()
                if (cam != null) cam!!.release()
                cam = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOnFlashLight2() {
        try {
            if (requireActivity().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            ) {
                // Camera.open() returns null when there is no back-facing camera, hence the safe
                // calls below.
                cam = Camera.open()
                val cameraParams = cam?.parameters
                cameraParams?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                cam?.parameters = cameraParams
                cam?.startPreview()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These are the same stop steps as in onBackPressed.
        mHandler.removeCallbacks(bgChangeRunnable!!)
        stopRepeatingFlashTask()
    }
}
