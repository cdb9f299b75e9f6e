/*
 * Robolectric tests that drive the app's activities, fragments, receivers, services and dialer
 * through simulated platform events: view clicks, phone-state broadcasts, Telecom binder calls and
 * text-to-speech init callbacks. Each test then checks which components were started or stopped,
 * the stored preferences, the enabled state of each component and the spoken text. The main looper
 * runs queued and delayed work only when a test idles it, so time-based behaviour is stepped with
 * idle and idleFor. In the dialer tests, ringingCallScreen fills telecomSide and callScreen, and
 * later steps of the same test rely on them. tearDown undoes the RxJava scheduler hook that one
 * test installs.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.GenActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.MainActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.SplashActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer.CallActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer.CallService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer.Dialer;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.AnnouncerFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.FlashCallFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.FlashLightDisco;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.IncomingSmsFlashLightFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.SettingsFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.TorchFragment;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers.ReceiverCall;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers.ReceiverSms;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.AnnounceService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.BlinkingSmsService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.SpeakUnknownAboveService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.SpeakUnknownNoService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyPrefs;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The older version's screens, receivers, services and dialer. */
@RunWith(RobolectricTestRunner.class)
public class OlderVersionTest {

    /**
     * Robolectric supplies a fresh application to each test, so preferences, granted permissions
     * and recorded intents start empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Telecom's side of the dialer's CallService and the call screen, set by ringingCallScreen. */
    private IInCallService telecomSide;
    /**
     * Kept so a test can drive the call screen's lifecycle, such as pause, stop and destroy, after
     * ringingCallScreen has returned the activity.
     */
    private ActivityController<CallActivity> callScreen;

    /**
     * Runs after every test, including the ones that leave RxJava plugins untouched.
     */
    @After
    public void tearDown() {
        // Removes the TestScheduler handler that the withheld-second-call test installs; otherwise
        // later tests would get a computation scheduler whose clock never moves.
        RxJavaPlugins.reset();
    }

    // ---- SplashActivity ----

    @Test
    public void splashOpensGenActivityAfterSevenSecondsWithoutAnAd() {
        // setup() runs create, start, resume and visible. Any delayed navigation then waits for
        // the idle calls below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 6900 ms is just short of the splash delay, so nothing may have started yet.
        idle(Duration.ofMillis(6900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Another 200 ms brings the total to 7100 ms, which brackets the delay between 6.9 and 7.1
        // seconds.
        idle(Duration.ofMillis(200));
        // declared also fails if the started class cannot be resolved from the manifest.
        assertEquals(GenActivity.class.getName(), declared(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    // ---- GenActivity ----

    @Test
    public void genCardOpensMainActivityWithItsHint() {
        GenActivity gen = Robolectric.buildActivity(GenActivity.class).setup().get();
        // A card click starts MainActivity and tells it, through the fragment_hint extra, which
        // fragment to show.
        gen.findViewById(R.id.flash_sms_card_id).performClick();
        Intent started = shadowOf(gen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), declared(started));
        assertEquals("flash_sms", started.getStringExtra("fragment_hint"));
    }

    @Test
    public void genTorchCardAsksForTheCameraUntilItIsGranted() {
        GenActivity gen = Robolectric.buildActivity(GenActivity.class).setup().get();
        gen.findViewById(R.id.torch_card).performClick();
        // CAMERA is not granted yet, so the click opens the permission dialog instead of starting
        // an activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Camera Permission", text(dialog, R.id.permission_dialog_heading_id));
        assertNull(shadowOf(gen).getNextStartedActivity());
        dialog.findViewById(R.id.permission_dialog_ok_id).performClick();
        // Pressing OK asks the platform for the permission with request code 106. In Robolectric
        // the request itself grants nothing.
        assertEquals(106, shadowOf(gen).getLastRequestedPermission().requestCode);

        // Granting through the shadow changes what permission checks return, so the same click now
        // goes straight through.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        gen.findViewById(R.id.torch_card).performClick();
        assertEquals("torch", shadowOf(gen).getNextStartedActivity().getStringExtra("fragment_hint"));
    }

    @Test
    public void genTermsAcceptIsStoredAndLeadsToThePermissionPanel() {
        GenActivity gen = Robolectric.buildActivity(GenActivity.class).setup().get();
        // The first launch shows the terms dialog. Accepting it writes false under mycustomdialog,
        // and the default of true makes the check fail if the key was never written.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        assertFalse(app.getSharedPreferences("PREFERENCE", 0).getBoolean("mycustomdialog", true));
        // After accepting, the newest dialog is the permission panel that holds the calls button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.callsBtnAccess));

        // Accepted once, the terms stay away on the next launch.
        Robolectric.buildActivity(GenActivity.class).setup();
        // No accept click happens on this launch, so finding the panel as the latest dialog shows
        // that the terms dialog was skipped.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.callsBtnAccess));
    }

    @Test
    public void genPermissionResultRelabelsThePanelAndSurvivesRecreation() {
        ActivityController<GenActivity> gen = Robolectric.buildActivity(GenActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        TextView calls = ShadowDialog.getLatestDialog().findViewById(R.id.callsBtnAccess);
        calls.performClick();
        // Replays exactly the permissions the calls button asked for, with code 111. Each of the
        // two result entries is granted.
        String[] asked = shadowOf(gen.get()).getLastRequestedPermission().requestedPermissions;
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        gen.get().onRequestPermissionsResult(111, asked, granted);
        // The same TextView reference is checked, so the relabel must happen on the panel's live
        // view.
        assertEquals("Allowed", calls.getText().toString());

        // recreate destroys the activity and builds a new instance. The replayed result must then
        // be handled without finishing it, and any exception would fail the test.
        gen.recreate();
        gen.get().onRequestPermissionsResult(111, asked, granted);
        assertFalse(gen.get().isFinishing());
    }

    @Test
    public void genBackAsksBeforeClosingTheApp() {
        GenActivity gen = Robolectric.buildActivity(GenActivity.class).setup().get();
        // A back press only opens the confirmation dialog; the activity keeps running until OK is
        // pressed.
        gen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Closing App!", text(dialog, R.id.permission_dialog_heading_id));
        assertFalse(gen.isFinishing());
        dialog.findViewById(R.id.permission_dialog_ok_id).performClick();
        assertTrue(gen.isFinishing());
    }

    // ---- MainActivity and its fragments ----

    @Test
    public void mainActivityHostsTheFragmentOfEachHint() {
        // Adds a flash-capable camera before any MainActivity is built, so the torch-based
        // fragments have a flash unit to find.
        flashCamera();
        // Each main() call builds a separate MainActivity. hosted reads whatever fragment sits in
        // frame_layout.
        assertEquals(AnnouncerFragment.class, hosted(main("announcer")).getClass());
        assertEquals(IncomingSmsFlashLightFragment.class, hosted(main("flash_sms")).getClass());
        assertEquals(TorchFragment.class, hosted(main("torch")).getClass());
        assertEquals(FlashCallFragment.class, hosted(main("flash_call")).getClass());
        assertEquals(FlashLightDisco.class, hosted(main("disco_light")).getClass());
        assertEquals(SettingsFragment.class, hosted(main("settings")).getClass());
    }

    @Test
    public void recreatedMainActivityHostsItsFragmentOnce() {
        // The hint travels in the launch intent, which recreate hands to the new instance as well.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_hint", "announcer")).setup();
        main.recreate();
        // After recreation the fragment manager restores the fragment. A second fragment added on
        // top of it would show up as a second child of frame_layout.
        assertEquals(1, ((ViewGroup) main.get().findViewById(R.id.frame_layout)).getChildCount());
    }

    @Test
    public void announcerSwitchEnablesAndDisablesReceiverCall() {
        PackageManager pm = app.getPackageManager();
        ComponentName receiver = new ComponentName(app, ReceiverCall.class);
        MainActivity main = main("announcer");

        // The first click turns the announcer on: ReceiverCall becomes enabled and callannouncerr
        // is stored as 2.
        main.findViewById(R.id.defaultdialerSwitch).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        assertEquals(2, new MyPrefs(app).get("callannouncerr"));

        // The second click turns it off: the receiver is disabled and the stored value drops to 0.
        main.findViewById(R.id.defaultdialerSwitch).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
        assertEquals(0, new MyPrefs(app).get("callannouncerr"));
    }

    @Test
    public void eitherAnnouncerSwitchKeepsReceiverCallWhileTheOtherIsOn() {
        PackageManager pm = app.getPackageManager();
        ComponentName receiver = new ComponentName(app, ReceiverCall.class);
        MainActivity main = main("announcer");
        View names = main.findViewById(R.id.defaultdialerSwitch);
        View unknown = main.findViewById(R.id.switch_button2);

        // Trace: names on enables the receiver. Unknown goes on and then off, and the receiver
        // stays enabled because names is still on.
        names.performClick();
        unknown.performClick();
        unknown.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        // Unknown goes on and names goes off; the receiver stays enabled because unknown is on.
        unknown.performClick();
        names.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        // With both switches off, the receiver is finally disabled.
        unknown.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(receiver));
    }

    @Test
    public void receiversAndTheDialerInCallServiceAreDeclaredAsAndroidLooksThemUp() throws Exception {
        // ReceiverCall is declared disabled, so it can only be found with
        // MATCH_DISABLED_COMPONENTS. The app switches it on at runtime.
        PackageManager pm = app.getPackageManager();
        assertFalse(pm.getReceiverInfo(new ComponentName(app, ReceiverCall.class),
                PackageManager.MATCH_DISABLED_COMPONENTS).enabled);
        // Each broadcast action, limited to this package, must resolve first to ReceiverCall. The
        // action is passed as the assertion message so a failure names it.
        for (String action : new String[]{TelephonyManager.ACTION_PHONE_STATE_CHANGED, Intent.ACTION_NEW_OUTGOING_CALL}) {
            Intent intent = new Intent(action).setPackage(app.getPackageName());
            assertEquals(action, ReceiverCall.class.getName(), pm.queryBroadcastReceivers(intent,
                    PackageManager.MATCH_DISABLED_COMPONENTS).get(0).activityInfo.name);
        }
        // ReceiverSms is looked up with no flags.
        assertNotNull(pm.getReceiverInfo(new ComponentName(app, ReceiverSms.class), 0));

        // This mirrors how the platform finds in-call services: by the InCallService interface
        // action, aimed at the dialer's class.
        Intent bind = new Intent(InCallService.SERVICE_INTERFACE).setClassName(app, CallService.class.getName());
        ServiceInfo dialerService = pm.resolveService(bind, PackageManager.GET_META_DATA).serviceInfo;
        // The service must demand BIND_INCALL_SERVICE, so that only the holder of that permission
        // can bind it.
        assertEquals(Manifest.permission.BIND_INCALL_SERVICE, dialerService.permission);
        // metaData is null when no meta-data is declared at all. Either that or a missing UI key
        // passes, so the service must not claim to be the in-call UI.
        assertTrue(dialerService.metaData == null
                || !dialerService.metaData.containsKey(TelecomManager.METADATA_IN_CALL_SERVICE_UI));
    }

    @Test
    public void announcerSaveStoresTheWordsAroundTheName() {
        // The leading and trailing spaces are part of the typed text. The save click must store
        // both strings in the flags preferences exactly as typed.
        MainActivity main = main("announcer");
        ((EditText) main.findViewById(R.id.savebefore)).setText("Call from ");
        ((EditText) main.findViewById(R.id.saveafter)).setText(" now");
        main.findViewById(R.id.save).performClick();
        assertEquals("Call from ", app.getSharedPreferences("flags", 0).getString("savebefore", null));
        assertEquals(" now", app.getSharedPreferences("flags", 0).getString("saveafter", null));
    }

    // ---- ReceiverCall ----

    @Test
    public void ringingAnnouncesAKnownNameAndAnUnknownNumber() {
        // TestContacts serves the contacts authority, so the receiver's lookup finds a name for
        // 5551234 and none for 5559999.
        Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // Newer platforms first ring without the number; the broadcast that carries it follows.
        phoneState(TelephonyManager.CALL_STATE_RINGING, null);
        // A ring that carries no number must neither start an announcer nor store an unknown
        // number.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(app.getSharedPreferences("myunknown", 0).contains("myunknownon"));
        // The follow-up broadcast carries the number, which is found in contacts, so
        // AnnounceService starts and the contact's name is stored under myknownon.
        phoneState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        assertEquals(AnnounceService.class.getName(), nextStartedService());
        assertEquals("Alice", app.getSharedPreferences("myknown", 0).getString("myknownon", null));

        // This number has no contact, so SpeakUnknownNoService starts and the raw number is stored
        // under myunknownon.
        phoneState(TelephonyManager.CALL_STATE_RINGING, "5559999");
        assertEquals(SpeakUnknownNoService.class.getName(), nextStartedService());
        assertEquals("5559999", app.getSharedPreferences("myunknown", 0).getString("myunknownon", null));
    }

    @Test
    public void offHookStopsTheAnnouncersAndTheFlash() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Going off-hook must stop all three services. stoppedServices drains the recorded stops,
        // so their order does not matter and extra stops are allowed.
        phoneState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertTrue(stoppedServices().containsAll(Arrays.asList(AnnounceService.class.getName(),
                SpeakUnknownNoService.class.getName(), FlashService.class.getName())));
    }

    // ---- the speaking services ----

    @Test
    public void announceServiceSpeaksTheSavedWordsAroundTheName() {
        // The saved words and the name are set directly, without a broadcast, because the service
        // reads ReceiverCall.contactName.
        app.getSharedPreferences("flags", 0).edit()
                .putString("savebefore", "Call from ").putString("saveafter", " now").commit();
        ReceiverCall.contactName = "Alice";
        Robolectric.buildService(AnnounceService.class).create().startCommand(0, 1);
        // The spoken text is savebefore, then the name, then saveafter, with no separators added:
        // "Call from " + name + " now".
        assertEquals("Call from Alice now", ready(lastTts()).getLastSpokenText());
    }

    @Test
    public void speakingRepeatsEveryIntervalUntilTheServiceIsDestroyed() {
        // SpeakUnknownNoService reads the number from ReceiverCall.unknownNumber.
        ReceiverCall.unknownNumber = "5559999";
        ServiceController<SpeakUnknownNoService> service =
                Robolectric.buildService(SpeakUnknownNoService.class).create().startCommand(0, 1);
        ShadowTextToSpeech tts = ready(lastTts());
        // Exactly one utterance comes as soon as the engine reports ready.
        assertEquals(1, tts.getSpokenTextList().size());
        idle(Duration.ofSeconds(6)); // no "hellow" setting: 1000 + 4000 ms
        // With a 5000 ms interval, the repeat falls at 5 s. The next one would fall at 10 s,
        // outside this 6 s window.
        assertEquals(2, tts.getSpokenTextList().size());
        // After destroy, 30 more seconds pass with no new utterance, so destroying the service
        // cancels the pending repeat.
        service.destroy();
        idle(Duration.ofSeconds(30));
        assertEquals(2, tts.getSpokenTextList().size());
    }

    @Test
    public void speakingWaitsForTheEngine_thenRepeatsEverySixSeconds() {
        ReceiverCall.contactName = "Alice";
        Robolectric.buildService(AnnounceService.class).create().startCommand(0, 1);
        ShadowTextToSpeech tts = lastTts();
        // Nothing is spoken before the engine's init callback.
        assertTrue(tts.getSpokenTextList().isEmpty());
        ready(tts);
        // With no saved words, the default phrasing is the name followed by " is calling you".
        assertEquals(Collections.singletonList("Alice is calling you"), tts.getSpokenTextList());
        idle(Duration.ofSeconds(6)); // no "hellow" setting: 2000 + 4000 ms
        // A 6000 ms interval puts the repeat exactly at 6 s. idleFor runs tasks due at or before
        // the end of the window, so the repeat is included.
        assertEquals(2, tts.getSpokenTextList().size());

        // SpeakUnknownAboveService reads CallActivity.unknownNumber, not ReceiverCall's field.
        CallActivity.unknownNumber = "5559999";
        Robolectric.buildService(SpeakUnknownAboveService.class).create().startCommand(0, 1);
        // lastTts is the new service's engine, which has not spoken before its own ready call.
        assertTrue(lastTts().getSpokenTextList().isEmpty());
        assertEquals("5559999 is calling you", ready(lastTts()).getLastSpokenText());
    }

    @Test
    public void aSecondStartKeepsOneLoop_andEveryEngineIsShutDown() {
        ReceiverCall.contactName = "Alice";
        ReceiverCall.unknownNumber = "5559999";
        // The same sequence runs for both service types in one test, on the same application.
        for (Class<? extends Service> type : Arrays.asList(AnnounceService.class, SpeakUnknownNoService.class)) {
            ServiceController<? extends Service> service = Robolectric.buildService(type).create().startCommand(0, 1);
            ShadowTextToSpeech first = ready(lastTts());
            // A second start command on the same running service creates a second engine.
            service.startCommand(0, 2);
            ShadowTextToSpeech second = ready(lastTts());
            idle(Duration.ofSeconds(6));
            // In a 6 s window, one loop gives the second engine its first utterance plus one
            // repeat.
            assertEquals(type.getSimpleName(), 2, second.getSpokenTextList().size());
            service.destroy();
            idle(Duration.ofSeconds(30));
            assertEquals(type.getSimpleName(), 2, second.getSpokenTextList().size());
            // Both engines must be shut down, including the one replaced by the second start.
            assertTrue(type.getSimpleName(), first.isShutdown() && second.isShutdown());
        }
    }

    @Test
    public void aMissingPrefixOrSuffixIsNotSpokenAsNull() {
        // Both static numbers are set because the two services read different fields.
        CallActivity.unknownNumber = "5559999";
        ReceiverCall.unknownNumber = "5559999";
        app.getSharedPreferences("flags", 0).edit().putString("savebefore", "Call from ").commit();
        Robolectric.buildService(SpeakUnknownNoService.class).create().startCommand(0, 1);
        // Only savebefore is set. The missing suffix must add nothing, in particular not the text
        // "null".
        assertEquals("Call from 5559999", ready(lastTts()).getLastSpokenText());
        // With no prefix and no suffix left, only the number may be spoken.
        app.getSharedPreferences("flags", 0).edit().putString("languagecode", "en").remove("savebefore").commit();
        Robolectric.buildService(SpeakUnknownAboveService.class).create().startCommand(0, 1);
        assertEquals("5559999", ready(lastTts()).getLastSpokenText());
    }

    // ---- BlinkingSmsService and ReceiverSms ----

    @Test
    public void smsBroadcastPulsesTheTorchTwiceInThree() {
        // The SMS switch checks notification-listener access first; without it, only an
        // explanation is shown, as the last SMS test checks.
        allowNotificationAccess();
        SettingsFragment.flag = 0;
        // Torch changes are collected as they happen, in order.
        List<Boolean> torch = flashCamera();
        MainActivity main = main("flash_sms");

        main.findViewById(R.id.sms_flashlight).performClick();
        // Switching on stores 2 under sms and requests BlinkingSmsService.
        assertEquals(2, new MyPrefs(app).get("sms"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BlinkingSmsService.class.getName(), declared(started));
        // Robolectric only records started services, so the test builds this one itself from the
        // recorded intent.
        Robolectric.buildService(BlinkingSmsService.class, started).create().startCommand(0, 1);

        for (int i = 0; i < 3; i++) {
            // Each notification broadcast is delivered, and the looper is idled, before the next
            // one is sent.
            app.sendBroadcast(new Intent("com.github.chagall.notificationlistenerexample"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Three broadcasts give two full on-off pulses of the torch.
        assertEquals(Arrays.asList(true, false, true, false), torch);
    }

    @Test
    public void smsSwitchOffStopsTheServiceAndDisablesReceiverSms() {
        allowNotificationAccess();
        MainActivity main = main("flash_sms");
        // The first click switches on and the second switches off.
        main.findViewById(R.id.sms_flashlight).performClick();
        main.findViewById(R.id.sms_flashlight).performClick();
        assertEquals(0, new MyPrefs(app).get("sms"));
        // The first stop recorded must be BlinkingSmsService.
        assertEquals(BlinkingSmsService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, ReceiverSms.class)));
    }

    @Test
    public void smsSwitchWithoutNotificationAccessOnlyExplains() {
        MainActivity main = main("flash_sms");
        main.findViewById(R.id.sms_flashlight).performClick();
        // Without listener access the checkbox must fall back to unchecked.
        assertFalse(((CheckBox) main.findViewById(R.id.sms_flashlight)).isChecked());
        // The explanation must be a platform AlertDialog that is actually showing, and no service
        // may start.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    // ---- dialer ----

    @Test
    public void dialerCallScreenAnnouncesARingingUnknownCallerAndFlashes() throws RemoteException {
        // The key is written with this spelling, through the same helper the app uses, so the call
        // screen also starts FlashService.
        new MyPrefHelper(app).setBoolean("flahlight", true);
        CallActivity screen = ringingCallScreen(new ArrayList<>());

        // A ringing call shows the full answer and hang-up layout, and the caller's number appears
        // in callInfo.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fullanswerhanglayout).getVisibility());
        assertTrue(text(screen, R.id.callInfo).contains("5551234"));
        // The ringing unknown caller starts the announcer and the flash together.
        assertTrue(startedServices().containsAll(Arrays.asList(
                SpeakUnknownAboveService.class.getName(), FlashService.class.getName())));
    }

    @Test
    public void dialerAnswerAndHangupReachTelecomAndStopTheAnnouncer() throws RemoteException {
        // The adapter proxy records entries such as "answerCall call1", made from the method name
        // and its first argument, the call id.
        List<String> telecom = new ArrayList<>();
        CallActivity screen = ringingCallScreen(telecom);
        screen.findViewById(R.id.answer).performClick();
        assertTrue(telecom.contains("answerCall call1"));
        // Answering must also stop the announcer that the ringing call started.
        assertTrue(stoppedServices().contains(SpeakUnknownAboveService.class.getName()));
        screen.findViewById(R.id.hangup).performClick();
        assertTrue(telecom.contains("disconnectCall call1"));
    }

    @Test
    public void dialerKeypadFromTheCallScreenAppendsKeysAndDials() throws RemoteException {
        CallActivity screen = ringingCallScreen(new ArrayList<>());
        // The add-call button opens the Dialer keypad with a resolvable intent.
        screen.findViewById(R.id.addcall).performClick();
        Intent toKeypad = shadowOf(screen).getNextStartedActivity();
        assertEquals(Dialer.class.getName(), declared(toKeypad));
        Dialer keypad = Robolectric.buildActivity(Dialer.class, toKeypad).setup().get();
        // Trace: 1 gives "1", 2 gives "12", back gives "1", 0 gives "10", and btn11 gives "10#".
        for (int key : new int[]{R.id.btn1, R.id.btn2, R.id.back, R.id.btn0, R.id.btn11}) {
            keypad.findViewById(key).performClick();
        }
        assertEquals("10#", text(keypad, R.id.text));

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once CALL_PHONE is granted, dial starts ACTION_CALL. The scheme-specific part of the
        // tel: data is the typed text, "#" included.
        keypad.findViewById(R.id.dial).performClick();
        Intent call = shadowOf(keypad).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("10#", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void dialerKeypadSheetCallsTheNumber() throws RemoteException {
        CallActivity screen = ringingCallScreen(new ArrayList<>());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The keypad item opens a sheet, and CallScreenTest.pick clicks its upload entry.
        screen.findViewById(R.id.keypadlinearid).performClick();
        CallScreenTest.pick(R.id.upload);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the number of the ringing call.
        assertEquals(Uri.parse("tel:5551234"), call.getData());
    }

    @Test
    public void dialerHoldsAnAnsweredCallAndLetsGoOfTheWakeLockAtTheEnd() throws RemoteException {
        List<String> telecom = new ArrayList<>();
        CallActivity screen = ringingCallScreen(telecom);
        screen.findViewById(R.id.answer).performClick();
        // Telecom reports call1 as active, and the idle delivers that update before hold is
        // pressed.
        telecomSide.updateCall(call("call1", Call.STATE_ACTIVE, Uri.parse("tel:5551234")));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.hold).performClick();
        // Hold must be the last request sent to Telecom, for call1.
        assertEquals("holdCall call1", telecom.get(telecom.size() - 1));

        // The newest wake lock is taken as the call screen's proximity lock. It must be held
        // during the call and released once the screen is destroyed.
        PowerManager.WakeLock proximity = ShadowPowerManager.getLatestWakeLock();
        assertTrue(proximity.isHeld());
        callScreen.pause().stop().destroy();
        assertFalse(proximity.isHeld());
    }

    @Test
    public void dialerTakesAWithheldSecondCallAndKeepsItWhenTheFirstEnds() throws RemoteException {
        // TestScheduler only advances on explicit calls, so no computation-scheduler timer can
        // fire during this test. tearDown removes the handler afterwards.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        List<String> telecom = new ArrayList<>();
        ringingCallScreen(telecom);
        telecomSide.updateCall(call("call1", Call.STATE_ACTIVE, Uri.parse("tel:5551234")));
        // The second call has a null handle, that is, no number, and rings while call1 is active.
        telecomSide.addCall(call("call2", Call.STATE_RINGING, null));
        shadowOf(Looper.getMainLooper()).idle();
        // The service opens a second call screen for the new call, built here from the recorded
        // intent.
        CallActivity second = Robolectric.buildActivity(CallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // call1 ends while call2 is still ringing.
        telecomSide.updateCall(call("call1", Call.STATE_DISCONNECTED, Uri.parse("tel:5551234")));
        shadowOf(Looper.getMainLooper()).idle();
        second.findViewById(R.id.answer).performClick();
        // Answering on the second screen must go to call2, not to the call that ended.
        assertEquals("answerCall call2", telecom.get(telecom.size() - 1));
    }

    // ---- helpers ----

    private List<String> stoppedServices() {
        // Each getNextStoppedService call removes one recorded stop, so this empties the queue,
        // and a later call sees only newer stops.
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        return stopped;
    }

    private List<String> startedServices() {
        // Drains the started-service queue the same way. declared also requires each service to
        // resolve from the manifest.
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(declared(i));
        }
        return started;
    }

    /**
     * Telecom's part, on a phone with a camera: binds the dialer's CallService, hands it an adapter
     * that records what the app asks of Telecom (method and call id), adds a ringing call from
     * 5551234 and opens the screen the service started.
     */
    private CallActivity ringingCallScreen(List<String> telecom) throws RemoteException {
        // The camera comes first, for the flash that the call screen can start.
        flashCamera();
        // AsyncTasks run inline on the calling thread, so their work finishes before the next
        // step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CallService service = Robolectric.buildService(CallService.class).create().get();
        // onBind returns the service's binder. asInterface on a binder in the same process hands
        // back the stub itself, so the calls below reach the service directly.
        telecomSide = IInCallService.Stub.asInterface(
                service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        // The proxy records the method name, adding the first argument when there are arguments,
        // and returns null from every call.
        telecomSide.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(args == null ? method.getName() : method.getName() + " " + args[0]);
                    return null;
                }));
        // Telecom adds the first call as ringing from 5551234.
        telecomSide.addCall(call("call1", Call.STATE_RINGING, Uri.parse("tel:5551234")));
        // Idling lets the service's posted work run, including the start of the call screen.
        shadowOf(Looper.getMainLooper()).idle();

        // The call screen must be the next started activity, and it is built from that exact
        // intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), declared(started));
        // The controller is kept in callScreen for later lifecycle steps.
        callScreen = Robolectric.buildActivity(CallActivity.class, started).setup();
        return callScreen.get();
    }

    /**
     * Builds the parcel Telecom would send. The lists are set to empty, and a null handle stands
     * for a call without a number.
     */
    private static ParcelableCall call(String id, int state, Uri handle) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(id)
                .setState(state)
                .setHandle(handle)
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
    }

    /** Android starts only what the manifest declares; returns the started class name. */
    private String declared(Intent intent) {
        // The class name is the failure message. Both an activity and a service lookup are tried,
        // so one helper covers both kinds of start.
        PackageManager pm = app.getPackageManager();
        assertTrue(intent.getComponent().getClassName(),
                pm.resolveActivity(intent, 0) != null || pm.resolveService(intent, 0) != null);
        return intent.getComponent().getClassName();
    }

    /**
     * Each call builds a new MainActivity through setup, with the hint as its launch extra.
     */
    private MainActivity main(String hint) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("fragment_hint", hint)).setup().get();
    }

    private static Fragment hosted(FragmentActivity activity) {
        // Returns null if nothing is hosted in frame_layout.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Sets the call state the receiver will read, then sends the broadcast. A null number leaves
     * the extra present but null.
     */
    private void phoneState(int state, String number) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // The broadcast is delivered only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStartedService() {
        return declared(shadowOf(app).getNextStartedService());
    }

    private void allowNotificationAccess() {
        // The setting holds flattened component names, package/class, for the listeners that have
        // access.
        String pkg = app.getPackageName();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                pkg + "/" + pkg + ".services.NotifListenerService");
    }

    /** Adds a back camera with a flash unit; returns the torch changes as they happen. */
    private List<Boolean> flashCamera() {
        // Camera "0" reports a flash unit, so torch calls on it can succeed.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", characteristics);
        List<Boolean> torch = new ArrayList<>();
        // The callback runs on the main looper, so entries appear only after the test idles it.
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, new Handler(Looper.getMainLooper()));
        return torch;
    }

    private static ShadowTextToSpeech lastTts() {
        // The newest TextToSpeech created anywhere, so call this right after the start that
        // creates the engine under test.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts);
    }

    /** The platform's part: the speech engine reports that it is ready. */
    private static ShadowTextToSpeech ready(ShadowTextToSpeech tts) {
        // Calls the service's init listener directly with SUCCESS and returns the same shadow, for
        // chaining.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static String text(Dialog dialog, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(Duration duration) {
        // Runs every main-looper task due within the duration and moves the clock forward by that
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
