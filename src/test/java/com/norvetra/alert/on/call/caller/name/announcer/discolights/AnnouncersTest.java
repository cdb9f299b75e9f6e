/*
 * Robolectric tests for the SMS, chat and battery announcer screens, the notification listener,
 * the battery service and the push handler. Screens are opened inside NewMainActivity by a
 * fragment_hint extra. Results are read back from the MyCallAnnouncerFlashSharedPreferences file,
 * from the TextToSpeech shadow on MyApplication's shared instance, and from the application's
 * queues of started and stopped services. Listener and push services are found through the
 * manifest by action, as the system finds them. Within one test, flags and the spoken list
 * accumulate.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewHomeActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.BatteryLevelService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.NotifListenerService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** SMS, WhatsApp and battery announcers and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // ---- SMS announcer screen ----
    @Test
    public void smsScreen_needsNotificationAccess_optionsFollowTheSwitch() {
        // With the switch off, tapping an option card only shows the enable-service dialog and
        // leaves its key false.
        Activity a = openScreen("flash_sms");
        a.findViewById(R.id.cvName).performClick();
        assertInfoDialogShown(a);
        assertFalse(flag("messageName"));

        a.findViewById(R.id.btnTurnOnOFF).performClick();
        // Without notification access the switch asks first, and the dialog's positive button
        // opens the listener settings screen for a result. Idling runs anything the click posted
        // before the started activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        assertFalse(flag("messageEnable"));

        // Access is granted before the result comes back, and only then does messageEnable turn
        // true.
        grantNotificationAccess();
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(flag("messageEnable"));

        // Card and key arrays pair by index; a click on each card while the switch is on stores
        // true under its key.
        int[] cards = {R.id.cvName, R.id.cvMessage, R.id.cvVibrateMode, R.id.cvSilentMode, R.id.cvSmsFlash};
        String[] keys = {"messageName", "messageSpeak", "messageVibrate", "messageSilent", "sms"};
        for (int id : cards) a.findViewById(id).performClick();
        for (String key : keys) assertTrue(key, flag(key));

        // Turning the switch off clears not only messageEnable but every option key as well.
        a.findViewById(R.id.btnTurnOnOFF).performClick();
        assertFalse(flag("messageEnable"));
        for (String key : keys) assertFalse(key, flag(key));
    }

    // ---- WhatsApp announcer screen ----
    @Test
    public void whatsappScreen_needsNotificationAccess_optionsFollowTheSwitch() {
        Activity a = openScreen("whatsapp");
        a.findViewById(R.id.btnTurnOnOFF).performClick();
        // Here the access dialog is identified by its title, and no settings screen is followed;
        // access is granted directly and the switch is clicked again.
        assertEquals(a.getString(R.string.notification_listener_service),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(flag("whatsappEnable"));
        a.findViewById(R.id.cvCall).performClick();
        assertInfoDialogShown(a);
        assertFalse(flag("callWhatsapp"));

        grantNotificationAccess();
        a.findViewById(R.id.btnTurnOnOFF).performClick();
        assertTrue(flag("whatsappEnable"));
        assertFalse(flag("messageEnable")); // the SMS announcer's switch is its own

        int[] cards = {R.id.cvCall, R.id.cvNotification, R.id.cvVibrateMode, R.id.cvSilentMode};
        String[] keys = {"callWhatsapp", "messageWhatsapp", "nameWhatsapp", "silentWhatsapp"};
        for (int id : cards) a.findViewById(id).performClick();
        for (String key : keys) assertTrue(key, flag(key));

        a.findViewById(R.id.btnTurnOnOFF).performClick();
        assertFalse(flag("whatsappEnable"));
        for (String key : keys) assertFalse(key, flag(key));
    }

    // ---- battery announcer screen ----
    @Test
    public void batteryScreen_startsAndStopsTheService_optionsFollowTheSwitch() {
        Activity a = openScreen("battery");
        a.findViewById(R.id.cvBatteryFull).performClick();
        assertInfoDialogShown(a);
        assertFalse(flag("batteryFull"));

        // The battery switch needs no access dialog: one click stores batteryEnable and starts
        // BatteryLevelService.
        a.findViewById(R.id.btnTurnOnOFF).performClick();
        assertTrue(flag("batteryEnable"));
        assertEquals(BatteryLevelService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        int[] cards = {R.id.cvBatteryFull, R.id.cvBatteryLow, R.id.cvVibrateMode, R.id.cvSilentMode};
        String[] keys = {"batteryFull", "batteryLow", "batteryVibrate", "batterySilent"};
        for (int id : cards) a.findViewById(id).performClick();
        for (String key : keys) assertTrue(key, flag(key));

        a.findViewById(R.id.btnTurnOnOFF).performClick();
        // Turning off is checked through the stopped-service queue, and then all the flags must
        // read false again.
        assertEquals(BatteryLevelService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(flag("batteryEnable"));
        for (String key : keys) assertFalse(key, flag(key));
    }

    // ---- notification listener ----
    @Test
    public void postedSms_isSpokenWithItsBody_andFlashesForOneAndAHalfSeconds() {
        setFlags("messageEnable", "messageSpeak", "messageName", "sms");
        ringer(AudioManager.RINGER_MODE_NORMAL);
        // The listener under test is the one the manifest declares for the listener action and
        // guards with the bind permission, so a wrong declaration fails here. onBind must return a
        // binder for that action.
        Class<? extends NotificationListenerService> declared = declaredService(
                NotificationListenerService.SERVICE_INTERFACE, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE);
        ServiceController<? extends NotificationListenerService> bound = Robolectric.buildService(declared).create();
        assertNotNull(bound.get().onBind(new Intent(NotificationListenerService.SERVICE_INTERFACE)));
        NotificationListenerService listener = bound.get();

        listener.onNotificationPosted(sbn("com.google.android.apps.messaging", "Alice", "Hi there"));

        // Both messageName and messageSpeak are set, so the sentence has the sender (the title)
        // and the body (the text). Equality is exact, spelling included.
        assertEquals("Hello a standard messeage is received from Alice and the message is Hi there",
                lastSpoken());
        assertEquals(FlashService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The flash stop is timed on the main looper clock. Nothing is stopped after 1400 ms, and
        // FlashService is stopped by 1500 ms, so the delay lies in (1400, 1500].
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(app).getNextStoppedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(FlashService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Removing the notification stops FlashService as well.
        listener.onNotificationRemoved(sbn("com.google.android.apps.messaging", "Alice", "Hi there"));
        assertEquals(FlashService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void sms_vibrateAndSilentModesSpeakOnlyWithTheirGate() {
        // Only messageName is set among the content keys, so the expected sentence stops after the
        // sender.
        setFlags("messageEnable", "messageName");
        NotifListenerService listener = listener();
        String nameOnly = "Hello a standard messeage is received from Bob";

        // Normal ringer mode speaks without any mode key; vibrate and silent stay quiet until
        // their own keys are set.
        ringer(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(nameOnly, smsSpoken(listener));
        ringer(AudioManager.RINGER_MODE_VIBRATE);
        assertNull(smsSpoken(listener));
        ringer(AudioManager.RINGER_MODE_SILENT);
        assertNull(smsSpoken(listener));

        // Adding the two mode keys turns on speech in both vibrate and silent modes.
        setFlags("messageVibrate", "messageSilent");
        ringer(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(nameOnly, smsSpoken(listener));
        ringer(AudioManager.RINGER_MODE_SILENT);
        assertEquals(nameOnly, smsSpoken(listener));

        // setFlags only writes true, so the master switch is cleared by hand. With it off, nothing
        // is spoken even in normal mode.
        prefs().edit().putBoolean("messageEnable", false).commit();
        ringer(AudioManager.RINGER_MODE_NORMAL);
        assertNull(smsSpoken(listener));
    }

    @Test
    public void whatsapp_followsItsOwnSwitch_callTextAsCall_messageTextAsMessage() {
        setFlags("messageEnable", "callWhatsapp", "messageWhatsapp");
        ringer(AudioManager.RINGER_MODE_NORMAL);
        NotifListenerService listener = listener();
        listener.onNotificationPosted(sbn("com.whatsapp", "Carol", "See you"));
        assertTrue(spoken().isEmpty()); // the SMS switch alone leaves WhatsApp silent

        setFlags("whatsappEnable");
        // This text is announced as a call, without the body. The double space in the expected
        // sentence is matched exactly.
        listener.onNotificationPosted(sbn("com.whatsapp", "Carol", "Incoming voice call"));
        assertEquals("Hello a  WhatsApp call is received from Carol", lastSpoken());

        // The second package name is handled as well, and ordinary text is read out as a message
        // with its body.
        listener.onNotificationPosted(sbn("com.whatsapp.w4b", "Dave", "See you at five"));
        assertEquals("Hello a WhatsApp messeage is received from Dave and the message is See you at five",
                lastSpoken());
    }

    @Test
    public void styledNotificationText_isSpokenAsItsText() {
        setFlags("messageEnable", "messageSpeak");
        ringer(AudioManager.RINGER_MODE_NORMAL);
        SpannableString body = new SpannableString("Hi there");
        // A bold span over the first two characters must not change what is spoken, so the
        // listener has to reduce the CharSequence to its plain text.
        body.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);

        listener().onNotificationPosted(sbn("com.google.android.apps.messaging", "Alice", body));

        assertEquals("Hello a standard messeage is received from Alice and the message is Hi there",
                lastSpoken());
    }

    @Test
    public void notificationOfAnotherPackage_isIgnored() {
        // Every switch and option is on, so silence here comes only from the package not being one
        // the listener handles. Nothing is spoken and no flash service is started.
        setFlags("messageEnable", "whatsappEnable", "messageSpeak", "messageName", "sms", "callWhatsapp", "messageWhatsapp");
        ringer(AudioManager.RINGER_MODE_NORMAL);

        listener().onNotificationPosted(sbn("org.telegram.messenger", "Eve", "Hello"));

        assertTrue(spoken().isEmpty());
        assertNull(shadowOf(app).getNextStartedService());
    }

    // ---- battery level service ----
    @Test
    public void batteryBroadcast_atFullLevelIsSpoken_untilTheServiceIsDestroyed() {
        setFlags("batteryFull");
        ringer(AudioManager.RINGER_MODE_NORMAL);
        // startCommand(0, 1) is a first start with no flags; from then on the service reacts to
        // battery broadcasts.
        ServiceController<BatteryLevelService> service =
                Robolectric.buildService(BatteryLevelService.class).create().startCommand(0, 1);

        sendBatteryLevel(100);
        assertEquals("The Battery level is 100%", lastSpoken());

        // After destroy, the spoken count must not grow, so the service's battery handling ends
        // with it.
        service.destroy();
        int before = spoken().size();
        sendBatteryLevel(100);
        assertEquals(before, spoken().size());
    }

    @Test
    public void battery_withFullAndLowOn_bothAreAnnounced() {
        setFlags("batteryFull", "batteryLow");
        ringer(AudioManager.RINGER_MODE_NORMAL);
        Robolectric.buildService(BatteryLevelService.class).create().startCommand(0, 1);

        // With both keys on, a low level gets the charge reminder and a full level gets the plain
        // sentence.
        sendBatteryLevel(10);
        assertEquals("The Battery level is 10% So, Please charge your device", lastSpoken());
        sendBatteryLevel(100);
        assertEquals("The Battery level is 100%", lastSpoken());
    }

    // ---- push messages ----
    @Test
    public void pushMessage_postsNotification213_thatOpensHome() {
        // A message intent carrying the gcm.notification title and body extras, delivered to
        // whichever service the manifest declares for the messaging action.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "New themes")
                .putExtra("gcm.notification.body", "Try them now");

        Notification n = deliverPush(message);

        // The notification is read back by id 213 in deliverPush. Its channel, texts, auto-cancel
        // flag and the activity its content intent opens are all fixed here.
        assertEquals("Call Announcer Notification", n.getChannelId());
        assertEquals("New themes", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try them now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(NewHomeActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushMessage_withoutNotificationBlock_postsEmptyTexts() {
        // Without the notification extras, the title and text are present but empty, not null,
        // since toString is called on both.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("campaign", "x");

        Notification n = deliverPush(message);

        assertEquals("", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    // ---- helpers ----
    private Activity openScreen(String hint) {
        // The fragment_hint extra chooses which screen NewMainActivity shows. Idling lets its
        // posted setup finish before any views are looked up.
        Intent intent = new Intent(app, NewMainActivity.class).putExtra("fragment_hint", hint);
        Activity a = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void assertInfoDialogShown(Activity a) {
        // Checks that the latest dialog is open with the enable_service_to_turn_on message, then
        // closes it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.enable_service_to_turn_on),
                shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
    }

    private void grantNotificationAccess() {
        // The secure setting lists enabled listeners as package/class component names; this entry
        // names this app's NotifListenerService.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotifListenerService.class.getName());
    }

    private SharedPreferences prefs() {
        // The file name must match the one the app writes. A key never written reads as false
        // through flag.
        return app.getSharedPreferences("MyCallAnnouncerFlashSharedPreferences", Context.MODE_PRIVATE);
    }

    private boolean flag(String key) {
        return prefs().getBoolean(key, false);
    }

    /**
     * Adds true values only and commits synchronously, so services started right after see them.
     * Keys not named keep their value.
     */
    private void setFlags(String... keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) editor.putBoolean(key, true);
        editor.commit();
    }

    private void ringer(int mode) {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    /** The service the manifest declares for this action (guarded by permission), found as the system finds it. */
    @SuppressWarnings("unchecked")
    private <T extends Service> Class<T> declaredService(String action, String permission) {
        // Exactly one service in this package may answer the action. Its required permission must
        // equal the one given (null for none), and its class is loaded by name from the manifest
        // entry.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(action).setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        assertEquals(permission, found.get(0).serviceInfo.permission);
        try {
            return (Class<T>) Class.forName(found.get(0).serviceInfo.name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private NotifListenerService listener() {
        // Created but never bound, which is enough for tests that call onNotificationPosted
        // directly.
        return Robolectric.buildService(NotifListenerService.class).create().get();
    }

    private StatusBarNotification sbn(String pkg, String title, CharSequence text) {
        Notification n = new Notification.Builder(app, "messages")
                .setContentTitle(title).setContentText(text).build();
        // The package fills both the package and op-package fields. The title stands for the
        // sender and the text for the body.
        return new StatusBarNotification(pkg, pkg, 1, null, 10123, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private String smsSpoken(NotifListenerService listener) {
        // Clearing first makes a post that speaks nothing return null instead of the previous
        // sentence.
        shadowOf(MyApplication.Companion.getTextToSpeech()).clearLastSpokenText();
        listener.onNotificationPosted(sbn("com.google.android.apps.messaging", "Bob", "Lunch?"));
        return lastSpoken();
    }

    private List<String> spoken() {
        return shadowOf(MyApplication.Companion.getTextToSpeech()).getSpokenTextList();
    }

    private String lastSpoken() {
        return shadowOf(MyApplication.Companion.getTextToSpeech()).getLastSpokenText();
    }

    private void sendBatteryLevel(int level) {
        // Sent sticky and then idled, so the registered receiver handles it before the test reads
        // the spoken text.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification deliverPush(Intent message) {
        // The push service is the one declared for the message's action with no permission. It is
        // started with that intent and must post notification 213.
        Robolectric.buildService(declaredService(message.getAction(), null), message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(213);
        assertNotNull(n);
        return n;
    }
}
