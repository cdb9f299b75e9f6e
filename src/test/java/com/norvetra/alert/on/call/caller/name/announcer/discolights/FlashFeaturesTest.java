/*
 * Robolectric tests open NewMainActivity with a "fragment_hint" extra and check what each screen
 * does. They cover which fragment is shown, the preferences it writes, the camera permission
 * dialog, the torch state on a fake camera, and starting and stopping FlashService. The helpers
 * build hint intents, add a fake camera "0" with a flash unit, and record every torch-mode change.
 * They also advance the main looper's fake clock, so the repeating disco and blink loops can be
 * checked at exact times. Each test gets the application and its CameraManager from setUp before
 * it runs.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.FlashCallFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The feature host, flash on call, torch, disco lights, call flash. */
@RunWith(RobolectricTestRunner.class)
public class FlashFeaturesTest {

    /**
     * Set in setUp before every test and used by the shadow helpers and the preference lookups.
     */
    private Application app;
    /**
     * The system camera service whose shadow holds the fake cameras and the torch state that the
     * tests check.
     */
    private CameraManager cameraManager;

    /**
     * Runs before each test, so every test reads the current test application and its camera
     * service.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    }

    // The hint picks the fragment, the extras become its arguments; Back and destroy stop
    // FlashService.
    @Test
    public void hintOpensItsFragmentAndLeavingStopsFlashService() {
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // is committed before the lookup below.
        ActivityController<NewMainActivity> host = Robolectric.buildActivity(NewMainActivity.class,
                hintIntent("flash_call").putExtra("from", "home")).setup();
        Fragment shown = host.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(shown instanceof FlashCallFragment);
        assertEquals("home", shown.requireArguments().getString("from"));

        // Seeds the shadow ActivityManager's list of running services with FlashService before
        // Back is pressed.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FlashService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        host.get().onBackPressed();
        // getNextStoppedService returns stop requests one at a time in order, so this call and the
        // one after destroy each check a separate stop.
        assertStopped(shadowOf(app).getNextStoppedService());
        host.destroy();
        assertStopped(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void recreatedHostShowsItsFragmentOnce() {
        ActivityController<NewMainActivity> host =
                Robolectric.buildActivity(NewMainActivity.class, hintIntent("flash_call")).setup();
        // recreate() destroys the activity and rebuilds it from its saved state; a single child
        // shows that the restored fragment was not added a second time.
        host.recreate();
        assertEquals(1, ((ViewGroup) host.get().findViewById(R.id.frame_layout)).getChildCount());
    }

    @Test
    public void unknownOrMissingHintLeavesTheContainerEmpty() {
        // Covers two cases: a hint the host does not recognise, and an intent with no hint extra
        // at all.
        for (Intent intent : Arrays.asList(hintIntent("nothing"), new Intent(app, NewMainActivity.class))) {
            NewMainActivity host = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
            assertNull(host.getSupportFragmentManager().findFragmentById(R.id.frame_layout));
            // Checks both the fragment manager and the view tree, so a view left attached without
            // a fragment would also fail.
            assertEquals(0, ((ViewGroup) host.findViewById(R.id.frame_layout)).getChildCount());
        }
    }

    // The saved "flahlight" sets the switch; switching stores it and swaps the image.
    @Test
    public void flashCallSwitchStoresFlahlightAndSwapsImage() {
        SharedPreferences prefs = app.getSharedPreferences(MyPrefHelper.MY_PREF, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is stored before the fragment reads it while
        // the host is set up.
        prefs.edit().putBoolean("flahlight", true).commit();
        NewMainActivity host = open("flash_call");
        CheckBox switchButton = host.findViewById(R.id.switch_button1);
        ImageView image = host.findViewById(R.id.myimage);
        assertTrue(switchButton.isChecked());
        assertEquals(R.drawable.flashon_callon, resId(image));

        // Each click flips the checkbox; the defaults passed to getBoolean are the opposite of the
        // expected value, so a missing key cannot pass.
        switchButton.performClick();
        assertFalse(prefs.getBoolean("flahlight", true));
        assertEquals(R.drawable.call_flash_off, resId(image));
        switchButton.performClick();
        assertTrue(prefs.getBoolean("flahlight", false));
        assertEquals(R.drawable.flashon_callon, resId(image));
    }

    // The torch card: without CAMERA its permission dialog, with CAMERA the torch screen.
    @Test
    public void torchCardAsksForCameraThenOpensTorch() {
        NewMainActivity host = open("flash_call");
        View torchCard = host.findViewById(R.id.card_view_2);
        torchCard.performClick();
        // getLatestDialog returns the dialog shown most recently, which here must be the
        // permission dialog with its camera access button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.cameraBtnAccess));
        assertNull(shadowOf(host).getNextStartedActivity());

        // The dialog is dismissed before CAMERA is granted, so the second click is judged only by
        // the permission now held.
        dialog.dismiss();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        torchCard.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("torch", next.getStringExtra("fragment_hint"));
    }

    // A tap turns the torch on and stores flashon=1, the next turns it off; SOS starts and
    // stops FlashService.
    @Test
    public void torchTapTogglesTheTorchAndSosDrivesFlashService() {
        // The camera must exist before the torch screen opens, because the clicks below read the
        // torch mode of camera "0".
        addCameraWithFlash();
        SharedPreferences flash = app.getSharedPreferences("flash", Context.MODE_PRIVATE);
        NewMainActivity host = open("torch");
        ImageView torch = host.findViewById(R.id.myflashlight);
        TextView label = host.findViewById(R.id.ofi);

        torch.performClick();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(1, flash.getInt("flashon", 0));
        assertEquals(host.getString(R.string.on), label.getText().toString());
        assertEquals(R.drawable.oepn, resId(torch));

        torch.performClick();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        // The default of 1 means this passes only if 0 was really written.
        assertEquals(0, flash.getInt("flashon", 1));
        assertEquals(host.getString(R.string.off), label.getText().toString());
        assertEquals(R.drawable.finish, resId(torch));

        // The SOS buttons: the start button must start FlashService and the stop button must stop
        // it.
        host.findViewById(R.id.startblinking).performClick();
        assertEquals(FlashService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        host.findViewById(R.id.stopblinking).performClick();
        assertStopped(shadowOf(app).getNextStoppedService());
    }

    // Panels move one frame every 300 ms, the torch blinks once every 700 ms; leaving
    // stops both and leaves the torch off.
    @Test
    public void discoPanelsCycleAndTorchBlinksUntilLeft() {
        addCameraWithFlash();
        // The recorder is registered before the host opens, so torch changes made during setup are
        // captured too.
        List<Boolean> torch = recordTorch();
        ActivityController<NewMainActivity> host =
                Robolectric.buildActivity(NewMainActivity.class, hintIntent("disco_light")).setup();
        int[] panels = {R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6};
        int[] nextFrames = {R.drawable.disco2, R.drawable.disco3, R.drawable.disco4,
                R.drawable.disco5, R.drawable.disco6, R.drawable.disco7};

        // After one 300 ms step, every panel r1 to r6 must show the frame at the same index in
        // nextFrames.
        idle(300);
        for (int i = 0; i < panels.length; i++) {
            assertEquals(nextFrames[i], backgroundResId(host.get().findViewById(panels[i])));
        }
        // By now 700 ms have passed in total; the recorded torch changes must match this exact
        // on/off order.
        idle(400);
        assertEquals(Arrays.asList(true, false, true, false), torch);

        // r1 is kept before destroy so its background can still be read after the activity is
        // gone.
        View r1 = host.get().findViewById(R.id.r1);
        host.destroy();
        int frame = backgroundResId(r1);
        int changes = torch.size();
        // Two more seconds with an unchanged frame and no new torch changes show that destroy
        // removed both repeating tasks.
        idle(2000);
        assertEquals(frame, backgroundResId(r1));
        assertEquals(changes, torch.size());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    // On a phone without a camera: the screen opens, and leaving stops the blink loop.
    @Test
    public void discoWithoutACameraOpensAndLeavingStopsEveryLoop() {
        ActivityController<NewMainActivity> host =
                Robolectric.buildActivity(NewMainActivity.class, hintIntent("disco_light")).setup();
        idle(1000);
        host.destroy();
        idle(2000);
        // A next scheduled time of zero means no task is left pending on the main looper, so no
        // loop rescheduled itself.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    // On Android 6 and older: the torch blinks through the older Camera API.
    @Test
    public void discoBlinksThroughTheOlderCameraOnAndroid6() {
        // The flash feature is reported. lastOpenedCameraId is reset to -1 so that the later check
        // for camera 0 proves the camera was opened during this test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ReflectionHelpers.setStaticField(ShadowCamera.class, "lastOpenedCameraId", -1);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field that outlives this test, so it is patched only while the
        // screen opens and is restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            open("disco_light");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    // The started service is in the foreground and blinks the torch until it is stopped.
    @Test
    public void flashServiceBlinksUntilStopped() {
        addCameraWithFlash();
        List<Boolean> torch = recordTorch();
        ServiceController<FlashService> service =
                Robolectric.buildService(FlashService.class).create().startCommand(0, 1);
        // A foreground notification shows that the service called startForeground while handling
        // the start command.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(torch.contains(true));
        int firstBlinks = torch.size();
        idle(700);
        assertTrue(torch.size() > firstBlinks);
        // At this moment, after 700 ms, the torch must be off.
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));

        service.destroy();
        int changes = torch.size();
        idle(2000);
        assertEquals(changes, torch.size());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    // However often the service is started, one blink loop runs; without a camera it
    // still ends when the service is destroyed.
    @Test
    public void flashServiceRunsOneBlinkLoop_andEndsItWithoutACamera() {
        addCameraWithFlash();
        List<Boolean> torch = recordTorch();
        ServiceController<FlashService> service =
                Robolectric.buildService(FlashService.class).create().startCommand(0, 1).startCommand(0, 2);
        int blinks = torch.size();
        idle(700);
        assertEquals(Arrays.asList(true, false), torch.subList(blinks, torch.size()));
        service.destroy();

        // With camera "0" removed, a service is created, started and destroyed at once; afterwards
        // the main looper must have nothing scheduled.
        shadowOf(cameraManager).removeCamera("0");
        Robolectric.buildService(FlashService.class).create().startCommand(0, 1).destroy();
        idle(2000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private Intent hintIntent(String hint) {
        return new Intent(app, NewMainActivity.class).putExtra("fragment_hint", hint);
    }

    private NewMainActivity open(String hint) {
        return Robolectric.buildActivity(NewMainActivity.class, hintIntent(hint)).setup().get();
    }

    private void addCameraWithFlash() {
        // FLASH_INFO_AVAILABLE is set to true, so code that checks whether the camera has a flash
        // unit accepts this camera.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(characteristics))
                .set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
    }

    private List<Boolean> recordTorch() {
        List<Boolean> changes = new ArrayList<>();
        // A null handler delivers callbacks on the current thread's looper, which is the main
        // looper here. Each change is appended in order to the list that is returned.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                changes.add(enabled);
            }
        }, null);
        return changes;
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertStopped(Intent stopped) {
        assertEquals(FlashService.class.getName(), stopped.getComponent().getClassName());
    }

    private static int resId(ImageView view) {
        // getCreatedFromResId returns the resource id the drawable was loaded from, so views can
        // be compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int backgroundResId(View view) {
        // Same as resId, but for the view's background drawable, which the disco panels change.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
