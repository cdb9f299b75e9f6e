/*
 * Hosts one feature screen chosen by the "fragment_hint" intent extra and hands it the whole
 * intent extras as its arguments. It turns on app-resume ads from the ads library when created. It
 * stops FlashService both on back press, if the service is running, and unconditionally on
 * destroy, so the flash service does not outlive this screen.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ads.control.admob.AppOpenManager
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.BatteryFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.CallNameAnnouncerFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.FlashCallFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.FlashLightDisco
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.IncomingSmsAnnouncerFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.SettingsFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.TorchFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.WhatsappAnnouncerFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.FlashService

class NewMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.design_mycustom)
        AppOpenManager.getInstance().enableAppResume()
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) navigateScreen()
    }

    private fun navigateScreen() {
        // A missing or unrecognised hint matches no branch, so no fragment is added and
        // frame_layout stays empty.
        val fragHint = intent.getStringExtra("fragment_hint")
        if (fragHint != null) {
            when (fragHint) {
                "flash_call" -> displayFragment(FlashCallFragment())
                "disco_light" -> displayFragment(FlashLightDisco())
                "flash_sms" -> displayFragment(IncomingSmsAnnouncerFragment())
                "battery" -> displayFragment(BatteryFragment())
                "torch" -> displayFragment(TorchFragment())
                "announcer" -> displayFragment(CallNameAnnouncerFragment())
                "settings" -> displayFragment(SettingsFragment())
                "whatsapp" -> displayFragment(WhatsappAnnouncerFragment())
            }
        }
    }

    private fun displayFragment(fragment: Fragment) {
        // The fragment receives every extra, including fragment_hint itself, or null when the
        // intent has none.
        fragment.arguments = this.intent.extras
        // Uses add rather than replace, and the savedInstanceState check keeps it to one fragment.
        // commitAllowingStateLoss does not throw if the state has already been saved.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.frame_layout, fragment)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // super runs first, so the activity finishes before the service check. stopService in
        // onDestroy also covers exits that do not come through back.
        super.onBackPressed()
        if (isMyServiceRunning(FlashService::class.java)) {
            stopService(Intent(this, FlashService::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopService(Intent(this, FlashService::class.java))
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE puts no cap on the list. Newer Android versions return only the caller's
        // own services, which is all this comparison needs. Matching is done by fully qualified
        // class name.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
