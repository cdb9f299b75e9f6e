/*
 * A three-step intro shown in a ViewPager, with a dot indicator, a Next button that becomes "get
 * started" on the last page, and a Skip button. Both Skip and Next past the last page go through
 * moveToHome. That call stores the slider-shown flag and opens the terms or home screen based on
 * the stored terms flag. The layouts array sizes the dots and bounds Next. A native ad is
 * requested only when a remote-config flag is on, and Firebase Analytics events are logged when it
 * shows or is clicked.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters.SliderPagerAdapter
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.ActivityIntroSliderBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class IntroSliderActivity : AppCompatActivity() {

    lateinit var binding: ActivityIntroSliderBinding
    lateinit var prefHelper: MyPrefHelper
    /**
     * Only the size of this array is used here: it sets the number of dots, marks the last page
     * and bounds the Next button. The adapter's pages are built separately in SliderPagerAdapter.
     */
    private val layouts = arrayOf(
        R.layout.intro_slide_one,
        R.layout.intro_slide_two,
        R.layout.intro_slide_three
    )

    /**
     * Set in onCreate before loadNativeAd runs, which the !! in the ad callbacks relies on.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    val TAG = "IntroSlider"

    private val viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Redraws the dots for the new page. At position 2 of 3 layouts the button reads
        // get_started, and on earlier pages it reads next.
        override fun onPageSelected(position: Int) {
            addBottomDots(position)
            if (position == layouts.size - 1) {
                binding.btnNext.text = getString(R.string.get_started)
            } else {
                binding.btnNext.text = getString(R.string.next)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroSliderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        prefHelper = MyPrefHelper(this)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        loadNativeAd()

        // The page-change listener does not fire for the initial page, so the first dot is
        // highlighted here.
        addBottomDots(0)
        val myViewPagerAdapter = SliderPagerAdapter(this)
        binding.viewPager.adapter = myViewPagerAdapter
        binding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener)
        binding.btnSkip.setOnClickListener { moveToHome() }
        // Moves forward one page. From index 2, current becomes 3, which is not below 3, so the
        // intro ends through moveToHome.
        binding.btnNext.setOnClickListener {
            val current = binding.viewPager.currentItem + 1
            if (current < layouts.size) {
                binding.viewPager.currentItem = current
            } else {
                moveToHome()
            }
        }

    }

    private fun moveToHome() {

        // Stored before navigating so that GetStartedActivity skips the intro on later launches,
        // whichever route the user takes next.
        prefHelper.setSliderShown(true)
        if (prefHelper.isTermsAccepted()) {
            startActivity(Intent(this, NewHomeActivity::class.java))
        } else {
            startActivity(Intent(this, TermsConditionActivity::class.java))
        }
    }

    private fun loadNativeAd() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("Native_preload")) {
            // Passes three placement ids (high, medium and default) plus the medium native layout.
            // The callbacks below show or hide the nativeId container.
            AperoAd.getInstance().loadNative3SameTime(
                this, getString(R.string.Native_Zplacement_high), getString(R.string.Native_Zplacement_med), getString(R.string.Native_Zplacement),
                R.layout.custom_native_admod_medium_rate, object : AperoAdCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.e(TAG, "Native onAdClicked")

                        /*------------------ firebase event ------------------*/
                        val bundle = Bundle()
                        // The event name is reused as the "full_text" parameter.
                        bundle.putString("full_text", "Native_click_Tutorial")
                        mFirebaseAnalytics!!.logEvent("Native_click_Tutorial", bundle)
                    }

                    override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
                        /*------------------ firebase event ------------------*/
                        val bundle = Bundle()
                        bundle.putString("full_text", "Native_show_Tutorial")
                        mFirebaseAnalytics!!.logEvent("Native_show_Tutorial", bundle)
                        // Fills the native view with the loaded ad before making its container
                        // visible.
                        binding.aperoNativeAds.populateNativeAdView(
                            this@IntroSliderActivity,
                            nativeAd
                        )
                        binding.nativeId.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(adError: ApAdError) {
                        // A failed load hides the container so no empty ad slot is shown.
                        binding.nativeId.visibility = View.GONE
                    }
                }
            )

        } else {
            binding.nativeId.visibility = View.GONE
        }
    }

    /**
     * Rebuilds every dot on each call. removeAllViews keeps dots from piling up across page
     * changes. currentPage must lie in 0 until layouts.size, and the isNotEmpty guard only covers
     * an empty array.
     */
    private fun addBottomDots(currentPage: Int) {
        val dots = arrayOfNulls<TextView>(layouts.size)
        binding.layoutDots.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this)
            dots[i]?.text = Html.fromHtml("&#8226;")
            dots[i]?.textSize = 35F
            // All dots start inactive, and only the current page's dot is recoloured afterwards.
            dots[i]?.setTextColor(resources.getColor(R.color.dot_inactive))
            binding.layoutDots.addView(dots[i])
        }
        if (dots.isNotEmpty()) dots[currentPage]?.setTextColor(resources.getColor(R.color.dot_active))
    }

}
