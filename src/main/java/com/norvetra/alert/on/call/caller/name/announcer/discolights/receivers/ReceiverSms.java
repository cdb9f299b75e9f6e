/*
 * Blinks the camera flash for each matching broadcast, in a pattern chosen by
 * SettingsFragment.flag. Each onReceive caches the first camera id and then counts the broadcast
 * in timer. With flag 2, two blinks are followed by one silent broadcast; with flag 1, two blinks
 * are followed by six silent ones. A blink turns the torch on, sleeps 20 ms and turns it off.
 * Above API 23 it uses CameraManager torch mode, and on API 21 to 23 it uses the legacy Camera
 * API. Any other flag value leaves timer unchanged and does nothing.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.SettingsFragment;

public class ReceiverSms extends BroadcastReceiver {
    /**
     * Kept from the latest onReceive so the legacy flash methods can ask the package manager
     * whether a flash exists.
     */
    Context context;

    /**
     * Torch-mode handle and camera id, refreshed at the start of each onReceive on API 21 and
     * later.
     */
    private CameraManager mCameraManager;
    private String mCameraId;
    Camera camera;
    Camera.Parameters parameters;
    /**
     * Legacy camera opened by turnOnFlashLight2 and released and nulled by turnOffFlashLight2, so
     * each blink opens it afresh.
     */
    Camera cam;
    /**
     * Position within the current blink cycle. It carries over between broadcasts only while the
     * same receiver instance is reused, as with the single instance BlinkingSmsService registers.
     */
    int timer = 0;
    @Override
    public void onReceive(Context context,Intent intent) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                // Index 0 is whichever camera the system lists first; the torch-mode methods
                // switch this id.
                mCameraId = mCameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        if (SettingsFragment.flag == 2){
            // Flag 2 traced: broadcasts 1 and 2 bring timer to 1 and 2 and blink. Broadcast 3
            // brings it to 3, which resets it to 0 without a blink, so broadcast 4 starts a new
            // cycle.
            timer++;
            int notificationCode = intent.getIntExtra("Notification Code",-1);
            changeInterceptedNotificationImage(notificationCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String cameraId = null;
                try {
                    // Listing cameras is what can raise CameraAccessException. When it does, this
                    // broadcast gets no blink, but timer has already been counted.
                    cameraId = camManager.getCameraIdList()[0];
                    if (timer <= 2){
                        // Above API 23 the torch is switched through CameraManager. On API 23
                        // itself and below, the legacy Camera path is taken.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            try {
                                turnOnFlashLight();
                                // Keeps the torch on for about 20 ms. The sleep blocks the thread
                                // delivering the broadcast, which for a receiver registered
                                // without a handler is the main thread.
                                Thread.sleep(20);
                                turnOffFlashLight();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                turnOnFlashLight2();
                                Thread.sleep(20);
                                turnOffFlashLight2();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }

                    }else if(timer ==3){
                        timer =0;
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

            }

        } else if (SettingsFragment.flag ==1 ){
            // Flag 1 traced: broadcasts 1 and 2 blink, and 3 through 7 match no branch and do
            // nothing. Broadcast 8 resets timer to 0, giving two blinks in every eight broadcasts.
            timer++;
            int notificationCode = intent.getIntExtra("Notification Code",-1);
            changeInterceptedNotificationImage1(notificationCode);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String cameraId = null;
                try {
                    cameraId = camManager.getCameraIdList()[0];
                    if (timer <= 2){
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            try {
                                turnOnFlashLight();
                                Thread.sleep(20);
                                turnOffFlashLight();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                turnOnFlashLight2();
                                Thread.sleep(20);
                                turnOffFlashLight2();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }

                    }else if(timer ==8){
                        timer =0;
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

            }

        }
    }
    private void changeInterceptedNotificationImage(int notificationCode){

    }
    private void changeInterceptedNotificationImage1(int notificationCode){

    }
    /**
     * onReceive calls this only above API 23, where setTorchMode on the cached id lights the torch
     * without opening the camera.
     */
    public void turnOnFlashLight() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, true);
            } else {
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                } catch (RuntimeException e) {
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stops the preview, releases the camera opened by turnOnFlashLight2 and drops the reference
     * so the next blink opens a new one. Any exception, including one from cam being null, is
     * caught and printed.
     */
    public void turnOffFlashLight2(){
        try {
            if (context.getPackageManager().hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_FLASH)) {
                cam.stopPreview();
                cam.release();
                cam = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the default legacy camera into cam, sets its flash to torch mode and starts the
     * preview. Runs only when the device reports a camera flash.
     */
    public void turnOnFlashLight2(){

        try {
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                cam = Camera.open();
                Camera.Parameters p = cam.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(p);
                cam.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Counterpart of turnOnFlashLight: turns torch mode off for the cached camera id.
     */
    public void turnOffFlashLight() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mCameraManager.setTorchMode(mCameraId, false);
            } else {
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.stopPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }



}
