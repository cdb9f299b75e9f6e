/*
 * Drives the full-screen screen for a call. onCreate builds the views, reads the caller number
 * from the intent data and creates a proximity wake lock. onStart subscribes to OngoingCall.state,
 * and each emitted state runs updateUI. updateUI looks up the contact name and photo, starts the
 * announcer and optional flash services while ringing, and stops the announcers in the dialing,
 * connecting, active and disconnecting states. It also switches between the answer/decline row and
 * the in-call row. A disconnected state finishes the activity one second later, and the button
 * handlers act on the call through an OngoingCall instance and on audio through AudioManager.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.AnnouncerAboveService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.SpeakUnknownAboveService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.AppUtils;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public class CallActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout addcallbtn;
    LinearLayout bluetoothbtn;
    LinearLayout keypadbtn;
    LinearLayout holdcallbtn;
    LinearLayout spakerbutton;
    LinearLayout mutebuttonoff;
    ImageView mutebtnon;
    ImageView mutebtnoff;
    ImageView speakerbtnoff;
    ImageView speakerbtnon;
    ImageView hangup,answer,middlehangup;
    Chronometer chronometer;
    /**
     * Set while ringing when the number matches no contact, and also saved under "myunknownon" in
     * the "myunknown" preferences.
     */
    public  static String unknownNumber;
    RelativeLayout incallayout;
    TextView callInfo;
    ImageView contactImage;
    BluetoothAdapter bluetoothAdapter;
    LinearLayout answerhanglayout,fullhanglayout;

    /**
     * Read from the "dialergifon" default preference in onCreate, defaulting to false.
     */
    public boolean gifisEnabled = false;

    /**
     * Only stores t in thread; the platform creates activities through the no-argument
     * constructor.
     */
    public CallActivity(Thread t) {
        this.thread = t;
    }

    public CallActivity() {
    }

    /**
     * A proximity screen-off wake lock turns the display off while the phone is near the face.
     */
    private int wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    /**
     * Created in onStart; its "flahlight" flag decides whether FlashService is started while
     * ringing and stopped afterwards.
     */
    MyPrefHelper call_flash;

    public boolean flashEnabled = false;
    public boolean pictureEnabled = false;
    SharedPreferences prefs ;
    private CompositeDisposable disposables;
    private PowerManager.WakeLock wakeLock;
    private OngoingCall ongoingCall;
    /**
     * Last contact name found by updateUI; it is "" when the number matches no contact.
     */
    public static String name;

    /**
     * Caller number from the intent data. It is used for the contact lookups, the label and the
     * redial from the bottom sheet.
     */
    String number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_call);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
     // init looks up views, so it must come after setContentView; it also hides the in-call layout
     // until a non-ringing state shows it.
     init();
        // One looping animation is shared by the answer and decline buttons.
        Animation animation = AnimationUtils.loadAnimation(CallActivity.this.getApplicationContext(), R.anim.right);
        // Replaces the chronometer view that init found; onAnswerClicked looks up
        // simpleChronometer again before starting it.
        chronometer = findViewById(R.id.chronometer);
        callInfo = findViewById(R.id.callInfo);
        hangup = findViewById(R.id.hangup);
        answer = findViewById(R.id.answer);
        answer.setOnClickListener(view -> onAnswerClicked());
        hangup.setOnClickListener(view -> onHangupClicked());

        animation.setRepeatCount(Animation.INFINITE);
        answer.startAnimation(animation);
        hangup.startAnimation(animation);

        // Unsaved keys give GIF off, torch off and picture on.
        gifisEnabled =prefs.getBoolean("dialergifon",false);
        flashEnabled=prefs.getBoolean("tourchisEnabled",false);
        pictureEnabled=prefs.getBoolean("PictureIsDefault",true);


        // Any Throwable from the reflective lookup is only printed, so the activity still starts
        // and wakeLockLevel keeps its earlier value.
        try {
            wakeLockLevel = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Acquired in showInCallScreen for non-ringing states and released while ringing and in
        // onDestroy.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(wakeLockLevel, getLocalClassName());
        // Answer, hangup, hold and unhold from the buttons all go through this instance.
        ongoingCall = new OngoingCall();
        // Holds the two state subscriptions made in onStart until onStop clears them.
        disposables = new CompositeDisposable();

        // Lets the call screen show over the lock screen, wake the display and dismiss the
        // keyguard for an incoming call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Get the phone number from the intent



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The data URI is the call handle set in start(). For example, "tel:5551234" gives
            // number "5551234"; a withheld caller has no handle and gives "".
            Uri data = getIntent().getData();
            number = data != null ? data.getSchemeSpecificPart() : "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager camManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            try {
                String cameraId = camManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

    }
    /**
     * Binds the control views; bluetooth, add-call and the in-call hang-up share onClick, while
     * mute, speaker, hold and keypad use their own lambdas.
     */
    public void init() {
        bluetoothbtn = findViewById(R.id.bluetooth);
        addcallbtn = findViewById(R.id.addcall);
        keypadbtn = findViewById(R.id.keypadlinearid);
        keypadbtn.setOnClickListener(view -> {



            // Choosing the share or upload item finishes this task's activities and then redials
            // the same number with ACTION_CALL. Without CALL_PHONE granted, no call is placed.
            new BottomSheet.Builder(this)
                    .title("Choose Dialer")
                    .sheet(R.menu.menu_bottomsheet).listener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == R.id.share || which ==R.id.upload ){
                        finishAffinity();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }


                }
            }).show();
        });
        holdcallbtn = findViewById(R.id.hold);
        incallayout = findViewById(R.id.incallscreen);
        spakerbutton = findViewById(R.id.spakerbutton);
        mutebuttonoff = findViewById(R.id.mutebuttonoff);
        mutebtnon = findViewById(R.id.mutebtnon);
        mutebtnoff = findViewById(R.id.mutebtnoff);
        speakerbtnoff = findViewById(R.id.speakerbtnoff);
        speakerbtnon = findViewById(R.id.speakerbtnon);
        chronometer = findViewById(R.id.simpleChronometer);
        answerhanglayout = findViewById(R.id.fullanswerhanglayout);
        fullhanglayout = findViewById(R.id.fullhanglayout);
        middlehangup = findViewById(R.id.middlehangup);
        contactImage = findViewById(R.id.profile_image);
        // muteState mirrors the shown mute icon: 0 means the off icon, 1 means the on icon. Each
        // tap flips it.
        mutebuttonoff.setOnClickListener((View view) -> {
            if (muteState == 0) {
                mutebtnon.setVisibility(View.VISIBLE);
                mutebtnoff.setVisibility(View.GONE);
                muteOn();
                muteState = 1;
            } else {
                muteOff();
                mutebtnon.setVisibility(View.GONE);
                mutebtnoff.setVisibility(View.VISIBLE);
                muteState = 0;

            }
        });
        // speakerState mirrors speaker routing: 0 means earpiece, 1 means speaker.
        spakerbutton.setOnClickListener((View view) -> {
            if (speakerState == 0) {
                speakerbtnon.setVisibility(View.VISIBLE);
                speakerbtnoff.setVisibility(View.GONE);
                speakerfunctionon();
                speakerState = 1;
            } else {
                speakerfunctionoff();
                speakerState = 0;
                speakerbtnon.setVisibility(View.GONE);
                speakerbtnoff.setVisibility(View.VISIBLE);
            }
        });
        // holdState is tracked locally, not read back from the call: 0 means not held, 1 means
        // held.
        holdcallbtn.setOnClickListener((View view) -> {
            if (holdState == 0) {
                ongoingCall.hold();
                holdState = 1;
            } else {
                ongoingCall.unhold();
                holdState = 0;
            }
        });
        // onClick tells these three apart by comparing the view with each field.
        middlehangup.setOnClickListener(this);
        bluetoothbtn.setOnClickListener(this);
        addcallbtn.setOnClickListener(this);
        incallayout.setVisibility(View.GONE);

    }

    /**
     * Each toggle starts at 0 in every new activity instance: not held, unmuted icon and earpiece.
     */
    int holdState = 0;
    int muteState = 0;
    int speakerState = 0;
    /**
     * Finds the number through PhoneLookup, keeps a contact _ID and opens that contact's photo
     * stream. The person drawable is the starting result. If no row matched, contactID is null and
     * building the Long throws; that exception, like any other failure while opening, decoding or
     * closing the stream, is caught and the person bitmap is returned.
     */
    public static Bitmap getContactPhoto(Context context, String phoneNumber) {
        String contactID = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor =
                contentResolver.query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID},
                        null,
                        null,
                        null);


        if (cursor != null) {
            // If several contacts share the number, the loop keeps the _ID of the last row.
            while (cursor.moveToNext()) {
                contactID = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            }
            cursor.close();
        }
        Bitmap photo = BitmapFactory.decodeResource(context.getResources(), R.drawable.person);
        try {
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactID)));

            if (inputStream != null) {
                photo = BitmapFactory.decodeStream(inputStream);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (photo);

    }
    @Override
    protected void onStart() {
        super.onStart();
        call_flash = new MyPrefHelper(this);
        // updateUI runs for each state the stream emits while the activity is started.
        disposables.add(OngoingCall.state
                .subscribe(this::updateUI));
        // After the first disconnected state, the screen stays up for one second before finish.
        // firstElement ensures finish runs only once.
        disposables.add(OngoingCall.state
                .filter(state -> state == Call.STATE_DISCONNECTED)
                .delay(1, TimeUnit.SECONDS)
                .firstElement()
                .subscribe(state -> CallActivity.this.finish()));

    }

    /**
     * Called for each state through a method reference, so the null it returns is discarded. Each
     * call queries the contacts again for the name and the photo.
     */
    private Consumer<? super Integer> updateUI(Integer state) {
        callInfo.setText(AppUtils.asString(state) + "\n" + number);
        name = getContactName(number, this);
        // The label has three lines: the contact name (blank if unknown), the state text from
        // AppUtils.asString and the number.
        callInfo.setText(name + "\n" + AppUtils.asString(state) + "\n" + number);
        Bitmap bm = getContactPhoto(CallActivity.this, number);
        // Glide shows the person placeholder until the bitmap is loaded and crops it to a circle.
        Glide.with(this).load(bm).placeholder(R.drawable.person).apply(RequestOptions.circleCropTransform()).into(contactImage);
        // Outside ringing the announcers are stopped. stopService on a service that isn't running
        // does nothing, so repeated states cause no harm.
        if (state == Call.STATE_DIALING || state == Call.STATE_ACTIVE || state == Call.STATE_CONNECTING || state == Call.STATE_DISCONNECTED || state == Call.STATE_DISCONNECTING) {
            stopService(new Intent(this, AnnouncerAboveService.class));
            stopService(new Intent(this,SpeakUnknownAboveService.class));
            stopService(new Intent(this, AnnouncerAboveService.class));

        }



            // When ringing, the announcer depends on whether the number resolved to a name. The
            // chosen value is written to a private preferences file before the service starts.
            if (state == Call.STATE_RINGING) {
                fullhanglayout.setVisibility(View.GONE);
                name = getContactName(number, this);
                // Example: an unsaved number gives name "", saves the number under "myunknownon"
                // and starts SpeakUnknownAboveService. A contact named Home saves "Home" under
                // "myknownon" and starts AnnouncerAboveService.
                if (name.equals("")){
                    unknownNumber=number;
                    SharedPreferences prefsMain = getSharedPreferences("myunknown", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefsMain.edit();
                    editor.putString("myunknownon",unknownNumber);
                    editor.apply();
                    // From API 26 a service is started with startForegroundService; older versions
                    // use startService.
                    if (Build.VERSION.SDK_INT>=26) {
                        startForegroundService(new Intent(CallActivity.this, SpeakUnknownAboveService.class));
                        // The flash service runs only when the "flahlight" flag is on. The
                        // same check guards every stop below.
                        if (call_flash.getBoolean("flahlight")){
                            startForegroundService(new Intent(CallActivity.this, FlashService.class));
                        }
                    }else {
                        startService(new Intent(CallActivity.this, SpeakUnknownAboveService.class));
                        if (call_flash.getBoolean("flahlight")){
                            startService(new Intent(CallActivity.this, FlashService.class));
                        }
                    }
                } else {
                    SharedPreferences prefsMain = getSharedPreferences("myknown", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefsMain.edit();
                    editor.putString("myknownon",name);
                    editor.apply();
                    if (Build.VERSION.SDK_INT>=26) {
                        startForegroundService(new Intent(CallActivity.this, AnnouncerAboveService.class));
                        if (call_flash.getBoolean("flahlight")){
                            startForegroundService(new Intent(CallActivity.this, FlashService.class));
                        }
                    }else {
                        if (call_flash.getBoolean("flahlight")){
                            startService(new Intent(CallActivity.this, FlashService.class));
                        }
                        startService(new Intent(CallActivity.this, AnnouncerAboveService.class));
                    }
                }
                // Ringing releases the proximity lock so the screen stays usable for answering;
                // showInCallScreen takes it again later.
                if (wakeLock.isHeld())
                    wakeLock.release();

            }else {
                // All other states, disconnected included, show the in-call layout.
                showInCallScreen();
        }

            // Holding, dialing and active show only the in-call hang-up row. Ringing shows only
            // the answer/decline row. Any other state, such as connecting or disconnected, hides
            // both rows.
            final java.util.List<Integer> showAnswerState = CollectionsKt.listOf(new Integer[]{Call.STATE_HOLDING,Call.STATE_DIALING,Call.STATE_ACTIVE});
            if(showAnswerState.contains(state)) {
                fullhanglayout.setVisibility(View.VISIBLE);
                answerhanglayout.setVisibility(View.GONE);
            }else {
                final java.util.List<Integer> showHangupState = CollectionsKt.listOf(new Integer[]{
                        Call.STATE_RINGING
                });
                if(showHangupState.contains(state)) {
                    answerhanglayout.setVisibility(View.VISIBLE);
                    fullhanglayout.setVisibility(View.GONE);
                }else {
                    answerhanglayout.setVisibility(View.GONE);
                    fullhanglayout.setVisibility(View.GONE);
                }
            }
            return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With both subscriptions gone, states that arrive while the activity is stopped neither
        // update the UI nor finish it.
        disposables.clear();
        if (t!=null){
            t = null;
        }
        // Only the known-caller announcer is stopped here.
        stopService(new Intent(CallActivity.this,AnnouncerAboveService.class));
    }

    /**
     * NEW_TASK is needed to start an activity from a non-activity context such as CallService. The
     * call handle becomes the data that onCreate reads back, and the caller display name is sent
     * as the intent action.
     */
    public static void start(Context context, Call call) {
        context.startActivity(new Intent(context, CallActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(call.getDetails().getHandle())
                .setAction(call.getDetails().getCallerDisplayName()));
    }

    /**
     * The isHeld check matters because wake locks are reference counted by default: a second
     * acquire would need a second release.
     */
    public void showInCallScreen() {
        answer.setVisibility(View.GONE);
        if (!wakeLock.isHeld())
            wakeLock.acquire();
        incallayout.setVisibility(View.VISIBLE);
    }
    Thread t = null;
    private Thread thread;
    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {
        // With no adapter, a toast is shown; with the adapter off, the system is asked to enable
        // it (request code 1); with it on, it is disabled.
        if (view == bluetoothbtn) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Toast.makeText(CallActivity.this, "Bluetooth Not Supported", Toast.LENGTH_SHORT).show();
            } else if (!bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),1);
            } else {
                bluetoothAdapter.disable();
            }
        }
        // Opens the keypad Dialer on top of the call screen.
        if (view == addcallbtn) {
            Intent intent = new Intent(this, Dialer.class);
            startActivity(intent);
        }


        // The in-call hang-up ends the call, then stops both announcers and, when the flag is on,
        // the flash service.
        if (view == middlehangup) {

            if (t!=null){
                t = null;
            }
            ongoingCall.hangup();
            stopService(new Intent(CallActivity.this,AnnouncerAboveService.class));
            stopService(new Intent(CallActivity.this,SpeakUnknownAboveService.class));
            if (call_flash.getBoolean("flahlight")){
                stopService(new Intent(CallActivity.this, FlashService.class));
            }
        }
    }

    /**
     * Switches to MODE_IN_COMMUNICATION, inverts the current microphone mute and restores the
     * earlier mode. It also forces the in-call row to show.
     */
    public void muteOn() {
        answerhanglayout.setVisibility(View.GONE);
        fullhanglayout.setVisibility(View.VISIBLE);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int origMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(!audioManager.isMicrophoneMute());
        audioManager.setMode(origMode);
    }

    /**
     * Same inversion as muteOn. The muteState toggle keeps the two calls alternating.
     */
    public void muteOff() {
        answerhanglayout.setVisibility(View.GONE);
        fullhanglayout.setVisibility(View.VISIBLE);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int origMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(!audioManager.isMicrophoneMute());
        audioManager.setMode(origMode);
    }

    /**
     * Sets MODE_IN_CALL before routing to the loudspeaker; both speaker methods also show the
     * in-call row.
     */
    public void speakerfunctionon() {
        answerhanglayout.setVisibility(View.GONE);
        fullhanglayout.setVisibility(View.VISIBLE);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(true);


    }

    /**
     * Uses the same mode with the loudspeaker off, so audio goes back to the earpiece.
     */
    public void speakerfunctionoff() {
        answerhanglayout.setVisibility(View.GONE);
        fullhanglayout.setVisibility(View.VISIBLE);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Returns the first PhoneLookup display name for the number. It returns "" when the query
     * gives null or no rows, and updateUI takes "" to mean an unknown caller.
     */
    public String getContactName(String phoneNumber, Context context) {

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        String[] projection = new String[]{
                ContactsContract.PhoneLookup.DISPLAY_NAME};
        String contactName = "";

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            cursor.close();
        }

        return contactName;
    }




    /**
     * Stops both announcers and, when flagged, the flash service. It also releases the wake lock
     * if it is still held, so the lock does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (t!=null){
            t = null;
        }
        stopService(new Intent(CallActivity.this,AnnouncerAboveService.class));
        stopService(new Intent(CallActivity.this,SpeakUnknownAboveService.class));
        if (call_flash.getBoolean("flahlight")){
            stopService(new Intent(CallActivity.this, FlashService.class));
        }
        stopService(new Intent(CallActivity.this,AnnouncerAboveService.class));
        if (wakeLock.isHeld())
            wakeLock.release();
    }

    /**
     * Silences the announcers and the flash before answering, then starts the call timer.
     */
    public void onAnswerClicked() {
        chronometer = findViewById(R.id.simpleChronometer);
        if (t!=null){
            t = null;
        }
        stopService(new Intent(CallActivity.this,AnnouncerAboveService.class));
        stopService(new Intent(CallActivity.this,SpeakUnknownAboveService.class));
        if (call_flash.getBoolean("flahlight")){
            stopService(new Intent(CallActivity.this, FlashService.class));
        }

        ongoingCall.answer();
        chronometer.setVisibility(View.VISIBLE);
        // A base of elapsedRealtime makes the timer read 00:00 at the moment of answering.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

    }


    /**
     * The decline path silences first, then hangs up. The disconnected state that follows finishes
     * the activity one second later.
     */
    public void onHangupClicked() {
        if (t!=null){
            t = null;
        }
        stopService(new Intent(CallActivity.this,AnnouncerAboveService.class));
        stopService(new Intent(CallActivity.this,SpeakUnknownAboveService.class));
        if (call_flash.getBoolean("flahlight")){
            stopService(new Intent(CallActivity.this, FlashService.class));
        }

        ongoingCall.hangup();

    }

}
