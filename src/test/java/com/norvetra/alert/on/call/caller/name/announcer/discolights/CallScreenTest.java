/*
 * Robolectric tests that act as Telecom toward the app. CallService is bound through its
 * InCallService binder, and calls are pushed in as ParcelableCalls with addCall and updateCall.
 * The Telecom adapter class records what the app asks for. The static call state in OngoingCall,
 * CallService and Global is reset before each test. RxJava's computation scheduler is replaced by
 * a TestScheduler, so the call screen's delay runs only when advanced, and TestContacts serves the
 * contacts authority so a known number gets a name. Results are read from the MyPrefHelper
 * preference file, the shared TextToSpeech shadow, and the started-service and started-activity
 * queues.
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
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.cocosw.bottomsheet.BottomSheet;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.CallActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.DialerActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.OngoingCall;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.AnnouncerAboveService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.CallService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.Global;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.BehaviorSubject;

/** The app as the default dialer, its call screen and announcer. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    /**
     * A number the contacts provider knows, so screens and speech use its name; UNKNOWN_NUMBER is
     * shown and spoken as digits.
     */
    private static final String ALICE_NUMBER = TestContacts.ALICE_NUMBER;
    private static final String UNKNOWN_NUMBER = "5550000";

    private Application app;
    private SharedPreferences prefs;
    /** Runs RxJava's computation clock (CallActivity's one-second delay) by hand. */
    private final TestScheduler rxClock = new TestScheduler();
    private CallService callService;
    private IInCallService telecomSide;
    private Telecom telecom;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(MyPrefHelper.MY_PREF, Context.MODE_PRIVATE);
        // Every later request for the computation scheduler gets rxClock. tearDown resets the
        // plugins so nothing leaks into the next test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxClock);
        Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
        // Static call state starts empty in a new process.
        OngoingCall.Companion.getArrayListCall().clear();
        // A fresh subject has no value, so a test sees only the states pushed during it.
        OngoingCall.Companion.setState(BehaviorSubject.create());
        CallService.Companion.setCallDisconnect(null);
        Global.Companion.setMCallService(null);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    // ---- CallNameAnnouncerFragment ----

    @Test
    public void announcerTurnOnRequestsDialerRoleAndTurnsOff() {
        NewMainActivity screen = announcerScreen().get();
        View button = screen.findViewById(R.id.btnTurnOnOFF);
        TextView label = screen.findViewById(R.id.text_main);
        // The app is not yet the default dialer: the label reads "Turn on", and an option tap only
        // opens a dialog without storing its flag.
        assertEquals("Turn on", label.getText().toString());
        assertEquals(R.drawable.shape_layout, shadowOf(button.getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.cvRingerMode).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(prefs.getBoolean("callSpeakRing", false));

        button.performClick();
        // Turning on asks for the dialer role through an activity for result. The role is granted
        // before the result returns, so the screen sees the app as default dialer when the result
        // arrives.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));
        becomeDefaultDialer();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("Turn off", label.getText().toString());
        assertEquals(R.drawable.shape_selected, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void announcerOptionsToggleAsDefaultDialerAndClearWhenRoleIsLost() {
        becomeDefaultDialer();
        ActivityController<NewMainActivity> controller = announcerScreen();
        NewMainActivity screen = controller.get();
        int[] options = {R.id.cvRingerMode, R.id.cvVibrateMode, R.id.cvSilentMode, R.id.cvUnknownNumber, R.id.cvName};
        String[] flags = {"callSpeakRing", "callSpeakVibrate", "callSpeakSilent", "unknownAnnouncer", "callAnnouncer"};
        // Options and flags pair by index; each tap stores true and switches that card to the
        // selected background.
        for (int i = 0; i < options.length; i++) {
            View option = screen.findViewById(options[i]);
            option.performClick();
            assertTrue(flags[i], prefs.getBoolean(flags[i], false));
            assertEquals(R.drawable.shape_selected, shadowOf(option.getBackground()).getCreatedFromResId());
        }
        screen.findViewById(R.id.cvRingerMode).performClick();
        // The default of true in getBoolean means a pass proves false was written, not just that
        // the key is missing. A second tap turns the flag back off.
        assertFalse(prefs.getBoolean("callSpeakRing", true));

        // Another package takes the dialer role. After pause and resume, every option flag is
        // cleared and the label goes back to "Turn on".
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.android.dialer");
        controller.pause().resume();
        for (String flag : flags) {
            assertFalse(flag, prefs.getBoolean(flag, true));
        }
        assertEquals("Turn on", ((TextView) screen.findViewById(R.id.text_main)).getText().toString());
    }

    @Test
    public void announcerStoresRepeatAndTextAndSpeaksTheTest() {
        becomeDefaultDialer();
        NewMainActivity screen = announcerScreen().get();
        SeekBar repeat = screen.findViewById(R.id.seek_bar_repeat);
        // Releasing at the right end stores the maximum, 10; the getInt default of 1 shows it was
        // written. Releasing at 0 moves the bar to 0, but repeatVoice stays 10.
        release(repeat, repeat.getWidth());
        assertEquals(10, prefs.getInt("repeatVoice", 1));
        release(repeat, 0);
        assertEquals(0, repeat.getProgress());
        assertEquals(10, prefs.getInt("repeatVoice", 1));

        EditText before = screen.findViewById(R.id.savebefore);
        EditText after = screen.findViewById(R.id.saveafter);
        // With only the first field filled, save shows a toast and writes neither string.
        before.setText("Call from ");
        screen.findViewById(R.id.save).performClick();
        assertEquals("Please fill both fields", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("startbefore", null));
        after.setText(" calling");
        screen.findViewById(R.id.save).performClick();
        assertEquals("Call from ", prefs.getString("startbefore", null));
        assertEquals(" calling", prefs.getString("startend", null));

        // The test button speaks the two saved texts joined with no number between them: "Call
        // from " + " calling" gives two spaces.
        screen.findViewById(R.id.test).performClick();
        assertEquals("Call from  calling", spoken().get(spoken().size() - 1));

        // A lift on the field's right end clears it.
        tapRightEdge(after);
        assertEquals("", after.getText().toString());
    }

    // ---- services.CallService ----

    @Test
    public void callServiceTracksAddedCallAndOpensCallScreen() throws Exception {
        bindCallService();
        telecomSide.addCall(call(ALICE_NUMBER, Call.STATE_RINGING));
        idle();
        // addCall records this service in Global, adds one call with state RINGING, and starts
        // CallActivity with the tel: number and a Calling_Service extra.
        assertEquals(callService, Global.Companion.getMCallService());
        assertEquals(1, OngoingCall.Companion.getArrayListCall().size());
        assertEquals(Call.STATE_RINGING, (int) OngoingCall.Companion.getState().getValue());
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(Uri.parse("tel:" + ALICE_NUMBER), screen.getData());
        assertTrue(screen.hasExtra("Calling_Service"));

        // Updates with the same id change the published state; DISCONNECTED removes the call from
        // the list.
        telecomSide.updateCall(call(ALICE_NUMBER, Call.STATE_ACTIVE));
        idle();
        assertEquals(Call.STATE_ACTIVE, (int) OngoingCall.Companion.getState().getValue());

        telecomSide.updateCall(call(ALICE_NUMBER, Call.STATE_DISCONNECTED));
        idle();
        assertTrue(OngoingCall.Companion.getArrayListCall().isEmpty());
    }

    @Test
    public void callServiceRemovesTheCallThatEnded_notTheNewest() throws Exception {
        bindCallService();
        // Two calls with distinct ids. Ending the first must remove that one, leaving the ringing
        // call with UNKNOWN_NUMBER as its handle.
        telecomSide.addCall(call("call1", ALICE_NUMBER, Call.STATE_ACTIVE));
        telecomSide.addCall(call("call2", UNKNOWN_NUMBER, Call.STATE_RINGING));
        idle();

        telecomSide.updateCall(call("call1", ALICE_NUMBER, Call.STATE_DISCONNECTED));
        idle();
        assertEquals(1, OngoingCall.Companion.getArrayListCall().size());
        assertEquals(Uri.parse("tel:" + UNKNOWN_NUMBER),
                OngoingCall.Companion.getArrayListCall().get(0).getDetails().getHandle());
    }

    // ---- activities.CallActivity ----

    @Test
    public void callScreenShowsRingingCallerAndAnswersAndHangsUp() {
        // The key is spelled as the app reads it. With it on, ringing starts the announcer service
        // and then FlashService, in that queue order.
        prefs.edit().putBoolean("flahlight", true).commit();
        CallActivity screen = ring(ALICE_NUMBER).get();
        // callInfo joins the contact name, the state word as AppUtils.asString spells it, and the
        // number, separated by newlines.
        assertEquals("Alice\nRINGING\n" + ALICE_NUMBER, text(screen, R.id.callInfo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fullanswerhanglayout).getVisibility());
        assertEquals(AnnouncerAboveService.class.getName(), nextStartedService().getComponent().getClassName());
        assertEquals(FlashService.class.getName(), nextStartedService().getComponent().getClassName());

        screen.findViewById(R.id.answer).performClick();
        // Answer carries video state 0, which is audio only, and the call id given in call().
        assertEquals("answer call1 0", telecom.last());
        screen.findViewById(R.id.hangup).performClick();
        assertEquals("disconnect call1", telecom.last());
        // Hang-up both asks Telecom to disconnect and finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callScreenControlsActOnTheActiveCall() throws Exception {
        CallActivity screen = ring(UNKNOWN_NUMBER).get();
        // With no contact name, the info has only the state and the number. An active call swaps
        // the answer-and-hang-up layout for the hang-up-only one.
        telecomSide.updateCall(call(UNKNOWN_NUMBER, Call.STATE_ACTIVE));
        idle();
        assertEquals("ACTIVE\n" + UNKNOWN_NUMBER, text(screen, R.id.callInfo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fullhanglayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fullanswerhanglayout).getVisibility());

        screen.findViewById(R.id.hold).performClick();
        assertEquals("hold call1", telecom.last());
        screen.findViewById(R.id.spakerbutton).performClick();
        // Speaker is checked on the service's audio state, and mute on the AudioManager
        // microphone.
        assertEquals(CallAudioState.ROUTE_SPEAKER, callService.getCallAudioState().getRoute());
        screen.findViewById(R.id.mutebuttonoff).performClick();
        assertTrue(app.getSystemService(AudioManager.class).isMicrophoneMute());
        screen.findViewById(R.id.addcall).performClick();
        assertEquals(DialerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.keypadlinearid).performClick();
        // The keypad control opens a BottomSheet dialog, which is the one pick searches.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheet);
    }

    @Test
    public void keypadSheetCallsTheNumberThroughTheChosenEntry() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CallActivity screen = ring(ALICE_NUMBER).get();
        screen.findViewById(R.id.keypadlinearid).performClick();
        // The share entry of that sheet places an ACTION_CALL to the ringing number; CALL_PHONE is
        // granted first.
        pick(R.id.share);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + ALICE_NUMBER), call.getData());
    }

    @Test
    public void withheldCallerDoesNotShowTheCallerBefore() {
        // The first ring leaves a known caller behind. The second call has no handle, and its
        // screen must show only the state line, not the earlier name or number.
        ring(ALICE_NUMBER);
        assertEquals("RINGING\n", text(ring(null).get(), R.id.callInfo));
    }

    @Test
    public void callScreenFinishesOneSecondAfterDisconnectAndStopsAnnouncer() throws Exception {
        ActivityController<CallActivity> controller = ring(ALICE_NUMBER);
        telecomSide.updateCall(call(ALICE_NUMBER, Call.STATE_DISCONNECTED));
        idle();
        assertEquals("Alice\nDISCONNECTED\n" + ALICE_NUMBER, text(controller.get(), R.id.callInfo));
        // The screen finishes exactly 1000 ms after the disconnect on rxClock: 999 ms is not
        // enough, and one more is.
        rxClock.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        assertFalse(controller.get().isFinishing());
        rxClock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertTrue(controller.get().isFinishing());

        // Destroying the screen stops the announcer service.
        controller.pause().stop().destroy();
        assertEquals(AnnouncerAboveService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // ---- services.AnnouncerAboveService ----

    @Test
    public void announcerSpeaksTheRingingCallersName() {
        prefs.edit().putBoolean("callSpeakRing", true).putBoolean("callAnnouncer", true).commit();
        ring(ALICE_NUMBER);
        // The intent that ringing queued is started by hand. The service must go foreground and
        // speak the contact sentence once.
        AnnouncerAboveService service = startAnnouncer(nextStartedService()).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(Collections.singletonList("Alice is calling you"), spoken());
    }

    @Test
    public void announcerSpeaksOnlyWhenTheRingerModesFlagIsOn() {
        // For each ringer mode, all other mode flags are set true and its own false; e.g. vibrate
        // gets callSpeakRing true, callSpeakVibrate false, callSpeakSilent true, and nothing may
        // be spoken. Then setting its own flag to true brings the fixed phrase.
        prefs.edit().putBoolean("unknownAnnouncer", true).commit();
        ring(UNKNOWN_NUMBER);
        Intent start = nextStartedService();
        AudioManager audio = app.getSystemService(AudioManager.class);
        int[] modes = {AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT};
        String[] flags = {"callSpeakRing", "callSpeakVibrate", "callSpeakSilent"};
        for (int i = 0; i < modes.length; i++) {
            audio.setRingerMode(modes[i]);
            SharedPreferences.Editor others = prefs.edit();
            for (String flag : flags) {
                others.putBoolean(flag, !flag.equals(flags[i]));
            }
            others.commit();
            int said = spoken().size();
            startAnnouncer(start);
            assertEquals(flags[i], said, spoken().size());

            prefs.edit().putBoolean(flags[i], true).commit();
            startAnnouncer(start);
            assertEquals(flags[i], "Hello Sir " + UNKNOWN_NUMBER + " is calling you", spoken().get(said));
        }
    }

    @Test
    public void announcerSpeaksUnknownNumberOnlyWhenEnabled_withSavedTextOrFixedPhrase() {
        prefs.edit().putBoolean("callSpeakRing", true).commit();
        ring(UNKNOWN_NUMBER);
        Intent start = nextStartedService();
        // Each case runs with unknownAnnouncer off (nothing spoken), then on (exactly one
        // sentence). Saved texts wrap the number, and with both null the fixed phrase is used.
        String[][] cases = {{"Call from ", " calling", "Call from " + UNKNOWN_NUMBER + " calling"},
                {null, null, "Hello Sir " + UNKNOWN_NUMBER + " is calling you"}};
        for (String[] c : cases) {
            prefs.edit().putBoolean("unknownAnnouncer", false).putString("startbefore", c[0])
                    .putString("startend", c[1]).commit();
            int said = spoken().size();
            startAnnouncer(start);
            assertEquals(c[2], said, spoken().size());

            prefs.edit().putBoolean("unknownAnnouncer", true).commit();
            startAnnouncer(start);
            assertEquals(Collections.singletonList(c[2]), spoken().subList(said, spoken().size()));
        }
    }

    @Test
    public void announcerLaterStartsAnnounceRepeatVoiceTimesInOneLoop() {
        // The first start speaks the fixed phrase twice. Two later starts add one round of two,
        // using the texts saved by the time that loop runs.
        prefs.edit().putBoolean("callSpeakRing", true).putBoolean("unknownAnnouncer", true)
                .putInt("repeatVoice", 2).commit();
        ring(UNKNOWN_NUMBER);
        ServiceController<AnnouncerAboveService> service = startAnnouncer(nextStartedService());
        service.get().onStartCommand(null, 0, 2); // a later start; its loop has not run yet
        prefs.edit().putString("startbefore", "Call from ").putString("startend", " calling").commit();
        service.startCommand(0, 3);
        idle();
        String fixed = "Hello Sir " + UNKNOWN_NUMBER + " is calling you";
        String saved = "Call from " + UNKNOWN_NUMBER + " calling";
        assertEquals(Arrays.asList(fixed, fixed, saved, saved), spoken());
    }

    @Test
    public void announcerRepeatsRepeatVoiceTimesThenStops() {
        // With repeatVoice 3, exactly three sentences are spoken and nothing is left queued on the
        // main looper.
        prefs.edit().putBoolean("callSpeakRing", true).putBoolean("unknownAnnouncer", true)
                .putInt("repeatVoice", 3).commit();
        ring(UNKNOWN_NUMBER);
        startAnnouncer(nextStartedService());
        assertEquals(3, spoken().size());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    // ---- activities.DialerActivity ----

    @Test
    public void dialerKeysBuildTheNumberAndDialCallsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class).setup().get();
        // btn10 and btn11 type * and #, as the text shows, and each back tap drops the last
        // character.
        for (int key : new int[]{R.id.btn5, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn10, R.id.btn11}) {
            dialer.findViewById(key).performClick();
        }
        assertEquals("5123*#", text(dialer, R.id.text));
        dialer.findViewById(R.id.back).performClick();
        dialer.findViewById(R.id.back).performClick();
        assertEquals("5123", text(dialer, R.id.text));
        dialer.findViewById(R.id.btn11).performClick();
        dialer.findViewById(R.id.dial).performClick();
        Intent call = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        // The scheme-specific part is read decoded, so # is compared as typed.
        assertEquals("5123#", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void dialerEmptyBackAndDialWithoutPermissionOnlyToast() {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class).setup().get();
        // Back with no digits shows a toast. Dial without CALL_PHONE shows another toast and
        // starts nothing.
        dialer.findViewById(R.id.back).performClick();
        assertEquals("No text found", ShadowToast.getTextOfLatestToast());
        dialer.findViewById(R.id.btn9).performClick();
        dialer.findViewById(R.id.dial).performClick();
        assertEquals("Allow required permissions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dialer).getNextStartedActivity());
    }

    // ---- host side ----

    private void becomeDefaultDialer() {
        // Only the shadow TelecomManager's answer changes; no role is actually granted.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
    }

    private ActivityController<NewMainActivity> announcerScreen() {
        // Opens the screen the "announcer" hint selects and idles until its setup has run.
        Intent open = new Intent(app, NewMainActivity.class).putExtra("fragment_hint", "announcer");
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class, open).setup();
        idle();
        return controller;
    }

    /** Telecom binds the app's InCallService, as it does for the default dialer. */
    private void bindCallService() {
        becomeDefaultDialer();
        // The bind intent names the InCallService action, as Telecom's would. The returned binder
        // is wrapped as IInCallService so that calls reach the service the way Telecom's do.
        Intent bind = new Intent(InCallService.SERVICE_INTERFACE).setClass(app, CallService.class);
        ServiceController<CallService> controller = Robolectric.buildService(CallService.class, bind).create();
        callService = controller.get();
        telecomSide = IInCallService.Stub.asInterface(callService.onBind(bind));
        telecom = new Telecom();
        try {
            // Hands the app the recording adapter, so its requests end up in telecom.
            // RemoteException is rethrown as AssertionError so the helpers need no throws clause.
            telecomSide.setInCallAdapter(telecom);
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Telecom rings the app with a call and the call screen it asks for is opened. */
    private ActivityController<CallActivity> ring(String number) {
        // Each ring binds a fresh CallService, pushes a ringing call, and opens CallActivity with
        // exactly the intent the service started.
        bindCallService();
        try {
            telecomSide.addCall(call(number, Call.STATE_RINGING));
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
        idle();
        ActivityController<CallActivity> controller =
                Robolectric.buildActivity(CallActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    private static ParcelableCall call(String number, int state) {
        return call("call1", number, state);
    }

    private static ParcelableCall call(String id, String number, int state) {
        // A null number gives a call with no handle, as a withheld caller has. The empty child and
        // conferenceable lists are set explicitly.
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(id)
                .setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setChildCallIds(new ArrayList<>())
                .setConferenceableCallIds(new ArrayList<>())
                .createParcelableCall();
    }

    private Intent nextStartedService() {
        return shadowOf(app).getNextStartedService();
    }

    private ServiceController<AnnouncerAboveService> startAnnouncer(Intent start) {
        // Each call builds a new service instance from the queued intent, starts it once, and
        // idles so its posted speech runs.
        assertEquals(AnnouncerAboveService.class.getName(), start.getComponent().getClassName());
        ServiceController<AnnouncerAboveService> controller =
                Robolectric.buildService(AnnouncerAboveService.class, start).create().startCommand(0, 1);
        idle();
        return controller;
    }

    private static List<String> spoken() {
        return shadowOf(MyApplication.Companion.getTextToSpeech()).getSpokenTextList();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the entry with this id in the bottom sheet on screen. */
    static void pick(int itemId) {
        // Matching entries are clicked with their position also used as the id; the view argument
        // is null.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((MenuItem) grid.getItemAtPosition(i)).getItemId() == itemId) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    /** A finger put down and lifted at x on the seek bar. */
    private static void release(SeekBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same x and time make a tap there; y is 1.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** A tap lifted on the right-hand end of a field, where its clear icon is. */
    private static void tapRightEdge(EditText field) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, since the field acts on the lift, one pixel inside getRight.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, 1, 0));
    }

    /** Telecom's end of the in-call adapter: records what the app asks it to do with a call. */
    private static class Telecom extends IInCallAdapter.Default {
        /**
         * Requests are kept in call order, and last is null when nothing was asked. Methods not
         * overridden keep the AIDL Default no-op and record nothing.
         */
        private final List<String> requests = new ArrayList<>();

        String last() {
            return requests.isEmpty() ? null : requests.get(requests.size() - 1);
        }

        @Override
        public void answerCall(String callId, int videoState) {
            requests.add("answer " + callId + " " + videoState);
        }

        @Override
        public void disconnectCall(String callId) {
            requests.add("disconnect " + callId);
        }

        @Override
        public void holdCall(String callId) {
            requests.add("hold " + callId);
        }
    }
}
