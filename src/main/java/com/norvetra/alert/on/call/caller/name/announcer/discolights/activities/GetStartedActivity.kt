/*
 * A start screen whose button sends the user to the intro slider, the terms screen or the home
 * screen, depending on two stored preference flags. A collapsible bottom banner is loaded only
 * when a remote-config flag is on. Its container is hidden when the flag is off or the ad fails to
 * load, so no empty space is left.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ads.control.admob.Admob
import com.ads.control.funtion.AdCallback
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.FragmentGetStartedBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class GetStartedActivity : AppCompatActivity() {

    lateinit var prefHelper: MyPrefHelper
    lateinit var binding: FragmentGetStartedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentGetStartedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Firebase Remote Config returns false for a key it has no value for, so the banner stays
        // hidden by default.
        if (FirebaseRemoteConfig.getInstance().getBoolean("Banner_collap_start")) {
            loadAperoCollapsibleBanner()
        } else {
            binding.mainAdviewLayout.visibility = View.GONE
        }

        // Only read inside the click listener, so creating it after the banner request is enough.
        prefHelper = MyPrefHelper(this)

        binding.btnStart.setOnClickListener {
            // The intro slider comes first and the terms second. A user who has seen the slider
            // but not accepted the terms goes to TermsConditionActivity, and a user with both
            // flags set goes straight to NewHomeActivity.
            if (prefHelper.isSliderShown()) {
                if (prefHelper.isTermsAccepted()) {
                    startActivity(Intent(this, NewHomeActivity::class.java))
                } else {
                    startActivity(Intent(this, TermsConditionActivity::class.java))
                }
            } else {
                startActivity(Intent(this, IntroSliderActivity::class.java))
            }
        }

    }

    /**
     * Anchors the collapsible banner at the "bottom" inside bannerView using the start-screen ad
     * unit id.
     */
    private fun loadAperoCollapsibleBanner() {
        Admob.getInstance().loadCollapsibleBannerFragment(
            this, getString(R.string.banner_collap_start),
            binding.bannerView, "bottom",
            object : AdCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError?) {
                    super.onAdFailedToLoad(adError)
                    // Hides the whole ad container, not just bannerView, so a failed load leaves
                    // no blank strip.
                    binding.mainAdviewLayout.visibility = View.GONE
                }
            })
    }

}
