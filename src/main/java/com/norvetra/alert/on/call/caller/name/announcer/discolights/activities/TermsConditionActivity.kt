/*
 * Shows the terms screen and saves the user's answer in preferences: accepting opens
 * NewHomeActivity, declining closes the app's task, and back press leaves without saving a choice.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ads.control.admob.AppOpenManager
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.ActivityTermsAndConditionsBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.Global

class TermsConditionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTermsAndConditionsBinding
    lateinit var prefHelper: MyPrefHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppOpenManager.getInstance().disableAppResume()
        Global.isTermsActivity = true
        prefHelper = MyPrefHelper(this)

        binding.Decline.setOnClickListener {
            prefHelper.setTermsConditionsAccepted(false)
            // finishAffinity removes this activity and those beneath it in the task, so declining
            // leaves the app instead of returning to an earlier screen.
            finishAffinity()
        }

        binding.accept.setOnClickListener {
            prefHelper.setTermsConditionsAccepted(true)
            // NewHomeActivity is started before finishAffinity, so it stays open while the
            // activities at and below this one are closed.
            startActivity(Intent(this, NewHomeActivity::class.java))
            finishAffinity()

        }

    }

    /**
     * Back closes the task without calling setTermsConditionsAccepted, so no choice is stored.
     */
    override fun onBackPressed() {
        finishAffinity()
    }
}
