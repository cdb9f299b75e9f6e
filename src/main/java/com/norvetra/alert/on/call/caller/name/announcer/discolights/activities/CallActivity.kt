/*
 * Shows the in-call screen for one phone call and keeps it in step with the call's state. onCreate
 * reads the number from the intent data into the companion's number, wires the buttons, loads the
 * background image, sets the lock-screen window flags and registers a disconnect callback on
 * CallService. onStart subscribes to OngoingCall.state, and each emitted state redraws the screen
 * through updateUi. updateUi starts the announcer and flash services while the call rings and
 * stops the announcer once it is dialing, connecting, active or ending. A disconnect closes the
 * activity one second later; onStop drops the subscriptions, and onDestroy stops both services and
 * the text-to-speech engine.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.ContactsContract
import android.speech.tts.TextToSpeech
import android.telecom.Call
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.ads.control.admob.AppOpenManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cocosw.bottomsheet.BottomSheet
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.CallActivityBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.OngoingCall
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.AnnouncerAboveService
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.CallService
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.AppUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.concurrent.TimeUnit

class CallActivity : AppCompatActivity(), OnClickListener {
    private val wakeLockLevel = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
    private var ongoingCall: OngoingCall? = null
    /**
     * Holds the two subscriptions made in onStart. onStop calls clear rather than dispose, so the
     * same container can take new subscriptions when onStart runs again.
     */
    private var disposables: CompositeDisposable? = null
    private var gifPath: String? = null
    var mTts: TextToSpeech? = null
    /**
     * True only when the launching intent carries the "Calling_Service" extra as true. It decides
     * whether the disconnect callback and onHangupClicked send the task to the back.
     */
    private var wasInBackground = false
    var holdState = 0
    var muteState = 0
    var speakerState = 0
    lateinit var prefHelper: MyPrefHelper
    var prefs: SharedPreferences? = null
    lateinit var binding: CallActivityBinding
    var mainCallLayout: View? = null
    var chronometer: Chronometer? = null
    var fullHangLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CallActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered on a static field of CallService. When the service reports a disconnect, the
        // task only moves to the back if the app was in the background when the call came in.
        CallService.callDisconnect = object : CallService.CallDisconnect {
            override fun disconnectCall() {
                Log.d("DEVICE_STATE", "Interface call")
                if (wasInBackground) {
                    moveTaskToBack(true)
                }
            }
        }
        AppOpenManager.getInstance().disableAppResume()
        window.statusBarColor = ContextCompat.getColor(this, R.color.card6)

        val extras = intent.extras
        // A missing extras bundle counts as false.
        wasInBackground = extras?.getBoolean("Calling_Service", false) ?: false


        prefHelper = MyPrefHelper(this)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        mainCallLayout = findViewById(R.id.main_call_layout)
        initViews()

        val startAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.right)
        // Repeats the animation indefinitely while the answer and hang-up buttons are shown.
        startAnimation.repeatCount = Animation.INFINITE
        binding.answer.startAnimation(startAnimation)
        binding.hangup.startAnimation(startAnimation)
        // The engine is created with an empty init listener and is released in onDestroy.
        mTts = TextToSpeech(this) { }
        // A background image is loaded only when the stored path is non-empty and the file still
        // exists. Otherwise the layout's own background stays.
        gifPath = prefHelper.getString("prefGifTheme")
        if (gifPath != null) {
            if (gifPath!!.isNotEmpty()) {
                Log.d("IMAGE", gifPath.toString())
                if (File(gifPath!!).exists()) {
                    Glide.with(this).load(gifPath).into(binding.imageBackground)
                }
            }
        }

        // The state stream used in onStart is read through the class name OngoingCall, not through
        // this instance. This instance is used for answer, hangup, hold and speaker actions.
        ongoingCall = OngoingCall()
        disposables = CompositeDisposable()

        // These flags let the screen appear over the lock screen, wake the display and keep it on
        // for as long as the activity is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //For Getting Contact Number
        try {
            // Runs in onCreate so number is set before onStart calls updateUi. For data
            // "tel:5551234", schemeSpecificPart gives "5551234"; a withheld caller has no data and
            // gives "".
            if (intent.data != null) {
                Companion.number = intent.data!!.schemeSpecificPart
            } else {
                Companion.number = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initViews() {
        chronometer = binding.simpleChronometer
        fullHangLayout = binding.fullhanglayout
        // Both the share and upload sheet items place an ACTION_CALL to the current number.
        // finishAffinity runs first, so the activities close even when the CALL_PHONE check makes
        // the listener return before startActivity.
        binding.mainCallLayout.keypadlinearid!!.setOnClickListener {
            BottomSheet.Builder(this@CallActivity)
                .title("Choose Dialer")
                .sheet(R.menu.menu_bottomsheet).listener { dialog: DialogInterface?, which: Int ->
                    when (which) {
                        R.id.share, R.id.upload -> {

                            finishAffinity()
                            val callIntent = Intent(
                                Intent.ACTION_CALL,
                                Uri.parse("tel:" + number)
                            )
                            if (checkSelfPermission(
                                    Manifest.permission.CALL_PHONE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                return@listener
                            }
                            startActivity(callIntent)
                        }
                        else -> {
                        }
                    }
                }.show()
        }
        // muteState is 0 when unmuted and 1 when muted. It decides both the icon shown and which
        // call is made next.
        binding.mainCallLayout.mutebuttonoff!!.setOnClickListener {
            if (muteState == 0) {
                binding.mainCallLayout.mutebtnon!!.visibility = View.VISIBLE
                binding.mainCallLayout.mutebtnoff!!.visibility = View.GONE
                muteOn()
                muteState = 1
            } else {
                muteOff()
                binding.mainCallLayout.mutebtnon!!.visibility = View.GONE
                binding.mainCallLayout.mutebtnoff!!.visibility = View.VISIBLE
                muteState = 0
            }
        }
        // speakerState is 0 with the speaker off and 1 with it on.
        binding.mainCallLayout.spakerbutton!!.setOnClickListener {
            if (speakerState == 0) {
                binding.mainCallLayout.speakerbtnon!!.visibility = View.VISIBLE
                binding.mainCallLayout.speakerbtnoff!!.visibility = View.GONE
                loudSpeakerON()
                speakerState = 1
            } else {
                loudSpeakerOff()
                speakerState = 0
                binding.mainCallLayout.speakerbtnon!!.visibility = View.GONE
                binding.mainCallLayout.speakerbtnoff!!.visibility = View.VISIBLE
            }
        }
        // holdState is 0 when the call is not held and 1 when held.
        binding.mainCallLayout.hold!!.setOnClickListener {
            if (holdState == 0) {
                ongoingCall!!.hold()
                holdState = 1
            } else {
                holdState = 0
                ongoingCall!!.unhold()
            }
        }
        // These three views share onClick, which tells them apart by comparing the clicked view
        // with each binding field.
        binding.middlehangup!!.setOnClickListener(this)
        binding.mainCallLayout.bluetooth!!.setOnClickListener(this)
        binding.mainCallLayout.addcall!!.setOnClickListener(this)
        // The in-call section stays hidden until updateUi sees a state other than ringing.
        binding.incallscreen.visibility = View.GONE
    }

    /**
     * Looks up contacts matching the number and opens the photo of the matched contact, falling
     * back to the bundled person image. With no match, id stays null, so id!! throws. The catch
     * then returns the default, and it does the same when no photo stream exists.
     */
    private fun getContactPhoto(context: Context, phoneNumber: String): Bitmap? {
        val contentResolver = context.contentResolver
        val uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(phoneNumber)
        )
        val projection = arrayOf(
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.PhoneLookup._ID
        )
        val cursor = contentResolver.query(uri, projection, null, null, null)
        var id: String? = null

        if (cursor != null) {
            // When several contacts match, the _ID of the last row wins.
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID))
            }
            cursor.close()
        }
        var photo = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.person
        )

        try {
            val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                context.contentResolver,
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id!!.toLong())
            )
            if (inputStream != null) {
                photo = BitmapFactory.decodeStream(inputStream)
            }
            inputStream!!.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return photo
    }

    override fun onStart() {
        super.onStart()
        // Draws once before any state arrives. -1 is not ringing, so the in-call section is shown,
        // and it is in neither list below, so both button bars are hidden.
        updateUi(-1)
        disposables!!.add(
            OngoingCall.state.subscribe { state: Int -> updateUi(state) }
        )
        // Waits for the first DISCONNECTED state and then holds the final screen for one second
        // before finishing. firstElement ends this subscription after that single event.
        disposables!!.add(
            OngoingCall.state
                .filter { state: Int -> state == Call.STATE_DISCONNECTED }
                .delay(1, TimeUnit.SECONDS)
                .firstElement()
                .subscribe { finish() }
        )
    }


    @SuppressLint("SetTextI18n")
    private fun updateUi(state: Int) {
        // getContactName returns "" when no contact matches, so the first branch shows two lines:
        // the state label from AppUtils.asString, then the number. A matched contact adds the name
        // as a first line. trimIndent strips the shared indent and the blank first and last lines.
        name = getContactName(number, this)
        if (name == "") {
            binding.callInfo.text =
                """
            ${AppUtils.asString(state)}
            $number
            """.trimIndent()
        } else {
            binding.callInfo.text =
                """
            $name
            ${AppUtils.asString(state)}
            $number
            """.trimIndent()
        }

        // The contacts lookup and photo decode run on every state update, on the calling thread.
        // Glide then crops the bitmap to a circle and shows the person drawable while it loads.
        val imageIcon = getContactPhoto(this, number)
        Glide.with(this@CallActivity)
            .load(imageIcon)
            .placeholder(R.drawable.person)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.profileImage)

        // Once the call leaves ringing for any of these states, the announcer is stopped. Stopping
        // a service that is not running has no effect.
        if (state == Call.STATE_DIALING || state == Call.STATE_ACTIVE || state == Call.STATE_DISCONNECTED || state == Call.STATE_CONNECTING || state == Call.STATE_DISCONNECTING) {
            val serviceIntent = Intent(this, AnnouncerAboveService::class.java)
            stopService(serviceIntent)

        }
        if (state != Call.STATE_RINGING) {
            showInCallScreen()
        }

        // While ringing, the hang-up bar is hidden and the announcer starts, with the flash
        // service added only when the "flahlight" preference is true. From Android O the services
        // are started with startForegroundService, which the platform requires for services
        // started this way.
        if (state == Call.STATE_RINGING) {
            fullHangLayout!!.visibility = View.GONE
            name = getContactName(number, this)
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    val announcerIntent = Intent(
                        this,
                        AnnouncerAboveService::class.java
                    )
                    this.startForegroundService(announcerIntent)
                    //check flash setting perference status
                    if (prefHelper!!.getBoolean("flahlight")) {
                        val flashIntent = Intent(
                            this,
                            FlashService::class.java
                        )
                        this.startForegroundService(flashIntent)
                    }
                }
                else -> {
                    //check flash setting perference status
                    if (prefHelper!!.getBoolean("flahlight")) {
                        val flashIntent =
                            Intent(this, FlashService::class.java)
                        startService(flashIntent)
                    }
                    val announcerIntent = Intent(
                        this,
                        AnnouncerAboveService::class.java
                    )
                    startService(announcerIntent)
                }
            }


        }
        // Holding, dialing and active show only the hang-up bar. Ringing shows only the answer and
        // hang-up bar, and every other state, including -1, hides both.
        if (listOf(
                Call.STATE_HOLDING,
                Call.STATE_DIALING,
                Call.STATE_ACTIVE
            ).contains(state)
        ) {
            binding.fullanswerhanglayout.visibility = View.GONE
            fullHangLayout!!.visibility = View.VISIBLE
        } else if (listOf(Call.STATE_RINGING).contains(state)) {
            binding.fullanswerhanglayout.visibility = View.VISIBLE
            fullHangLayout!!.visibility = View.GONE

        } else {
            binding.fullanswerhanglayout.visibility = View.GONE
            fullHangLayout!!.visibility = View.GONE
        }


    }

    override fun onStop() {
        super.onStop()
        disposables!!.clear()
    }

    /**
     * Builds a new-task intent for this activity, which a non-activity context needs to start it.
     * The call handle goes in as data, which onCreate turns into number, and the caller display
     * name is stored as the intent action.
     */
    fun start(context: Context, call: Call) {
        val intent = Intent(context, CallActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(call.details.handle)
            .setAction(call.details.callerDisplayName)
        context.startActivity(intent)
    }


    fun showInCallScreen() {
        binding.incallscreen.visibility = View.VISIBLE
    }

    /**
     * The add-call view opens the dialer. The middle hang-up button ends the call and stops the
     * announcer, and it stops the flash service only when the preference is on. The activity is
     * not finished here: the disconnect subscription from onStart closes it a second after
     * DISCONNECTED arrives.
     */
    override fun onClick(view: View) {
        if (view == binding.mainCallLayout.addcall) {
            startActivity(Intent(this@CallActivity, DialerActivity::class.java))
        }
        if (view == binding.middlehangup) {
            ongoingCall!!.hangup()
            val serviceIntent = Intent(this, AnnouncerAboveService::class.java)
            stopService(serviceIntent)
            if (prefHelper!!.getBoolean("flahlight")) {
                val flashIntent =
                    Intent(this, FlashService::class.java)
                stopService(flashIntent)
            }
        }
    }

    /**
     * Switches the audio mode to MODE_IN_COMMUNICATION, inverts the microphone mute flag and
     * restores the previous mode. muteOff runs the same steps, so each call flips the current
     * mute, and the alternation of muteState keeps the icons and the flag in step.
     */
    private fun muteOn() {
        binding.fullanswerhanglayout.visibility = View.GONE
        fullHangLayout!!.visibility = View.VISIBLE
        val mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val currentAudioMode = mAudioManager.mode
        mAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        mAudioManager.isMicrophoneMute = !mAudioManager.isMicrophoneMute
        mAudioManager.mode = currentAudioMode
    }

    private fun muteOff() {

        binding.fullanswerhanglayout.visibility = View.GONE
        fullHangLayout!!.visibility = View.VISIBLE
        val mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val currentAudioMode = mAudioManager.mode
        mAudioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        mAudioManager.isMicrophoneMute = !mAudioManager.isMicrophoneMute
        mAudioManager.mode = currentAudioMode
    }

    /**
     * Both speaker methods also switch the screen to the hang-up bar, then delegate routing to
     * OngoingCall.
     */
    private fun loudSpeakerON() {
        binding.fullanswerhanglayout.visibility = View.GONE
        fullHangLayout!!.visibility = View.VISIBLE
        ongoingCall!!.speakerOn()

    }

    private fun loudSpeakerOff() {
        binding.fullanswerhanglayout.visibility = View.GONE
        fullHangLayout!!.visibility = View.VISIBLE
        ongoingCall!!.speakerOff()

    }


    /**
     * Uri.encode escapes the number so it forms a single path segment of the lookup URI. The
     * result is the first matching display name, or "" when nothing matches. It is null only if
     * the IllegalArgumentException is thrown before contactName is set.
     */
    private fun getContactName(phoneNumber: String, context: Context): String? {
        var contactName: String? = null
        try {
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            contactName = ""
            val projection = arrayOf(
                ContactsContract.PhoneLookup.DISPLAY_NAME
            )
            val cursor =
                context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    contactName = cursor.getString(0)
                }
                cursor.close()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return contactName
    }

    /**
     * The announcer is always stopped here, but the flash service is stopped only when the
     * preference is on. The text-to-speech engine created in onCreate is shut down last.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (prefHelper!!.getBoolean("flahlight")) {
            val flashIntent =
                Intent(this, FlashService::class.java)
            stopService(flashIntent)
        }
        val serviceIntent = Intent(this, AnnouncerAboveService::class.java)
        stopService(serviceIntent)
        mTts?.shutdown()
    }

    /**
     * Stops the announcer and the flash service before answering, so the announcement and flashing
     * end as the call connects. The chronometer base is set to the current elapsed time, so it
     * counts up from zero.
     */
    fun onAnswerClicked(view: View?) {
        mainCallLayout!!.visibility = View.VISIBLE
        chronometer = binding.simpleChronometer
        val serviceIntent = Intent(this, AnnouncerAboveService::class.java)
        stopService(serviceIntent)
        //check flash setting perference status
        if (prefHelper.getBoolean("flahlight")) {
            val flashIntent = Intent(this, FlashService::class.java)
            stopService(flashIntent)
        }

        ongoingCall!!.answer()

        chronometer?.let {
            it.visibility = View.VISIBLE
            it.base = SystemClock.elapsedRealtime()
            it.start()
        }
    }

    /**
     * Unlike the middle hang-up button, this path closes the activity and removes its task at once
     * instead of waiting for the disconnect state.
     */
    fun onHangupClicked(view: View?) {

        val serviceIntent = Intent(this, AnnouncerAboveService::class.java)
        stopService(serviceIntent)
        if (prefHelper!!.getBoolean("flahlight")) {
            val flashIntent =
                Intent(this, FlashService::class.java)
            stopService(flashIntent)
        }
        // The task moves to the back first when the app was in the background when the call came
        // in. The call is then hung up and the task removed.
        if (wasInBackground) {
            moveTaskToBack(true)
        }
        ongoingCall!!.hangup()
        finishAndRemoveTask()
    }

    /**
     * Shared by every instance. onCreate writes number, and updateUi reads it and writes name on
     * each state change, so a second CallActivity would overwrite the first one's values.
     */
    companion object {
        var number = ""
        var name: String? = null

    }
}
