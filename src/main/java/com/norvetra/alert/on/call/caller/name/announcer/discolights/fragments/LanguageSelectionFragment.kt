/*
 * Shows a first-run language picker with six radio buttons and an optional native ad, then saves
 * the chosen language code and moves on to GetStartedActivity. onCreateView inflates the binding,
 * and onViewCreated builds the context, preference and language helpers before anything else reads
 * them. Inside onViewCreated, setPrefValues must run before setClickListeners, because it is the
 * only place the radio button fields are assigned. The done button is the only way forward: it
 * stores the choice, starts the next activity and finishes the host.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.ads.wrapper.ApAdError
import com.ads.control.ads.wrapper.ApNativeAd
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.GetStartedActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.NewLanguageDilaogStartBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.LanguageManager
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class LanguageSelectionFragment : Fragment() {
    lateinit var binding: NewLanguageDilaogStartBinding
    lateinit var mContext: Context
    lateinit var myPrefs: MyPrefHelper
    lateinit var languageManager: LanguageManager
    /**
     * Radio fields are lateinit and only assigned in setPrefValues, so reading them before that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var rbEnglish: RadioButton
    lateinit var rbHindi: RadioButton
    lateinit var rbPortuguese: RadioButton
    lateinit var rbSpanish: RadioButton
    lateinit var rbIndonesia: RadioButton
    lateinit var rbKorean: RadioButton
    lateinit var mActivity: AppCompatActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the container
        // argument; the returned root becomes the fragment's view.
        binding = NewLanguageDilaogStartBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mContext = requireContext()
        mActivity = requireActivity() as AppCompatActivity
        myPrefs = MyPrefHelper(mContext)
        languageManager = LanguageManager(mContext)

        // Any exception during setup is caught and printed, so a failure part way leaves the
        // screen shown but possibly without preselection, listeners or the back handler.
        try {

            // The ad needs both remote config flags: this one here and "Native_Language" inside
            // loadNativeAd; if either is false the ad container is hidden.
            if (FirebaseRemoteConfig.getInstance().getBoolean("Native_language_high")) {
                loadNativeAd()
            } else {
                binding.nativeId.visibility = View.GONE
            }
            setPrefValues()
            setClickListeners()
            // Bound to viewLifecycleOwner so the callback is removed with the view; enabled from
            // the start, it takes every back press while this view exists.
            mActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        AppOpenManager.getInstance().disableAppResume()
                        // finishAffinity closes this activity and the ones below it in the task
                        // with the same affinity, so back exits instead of returning to an earlier
                        // screen.
                        mActivity.finishAffinity()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setPrefValues() {
        rbEnglish = binding.englishRadio
        rbHindi = binding.hindiRadio
        rbPortuguese = binding.portugueseRadio
        rbSpanish = binding.spanishRadio
        rbIndonesia = binding.indoRadio
        rbKorean = binding.koreanRadio
        // A missing value becomes "", which matches no branch, so on first launch no button starts
        // checked.
        val prefLanguage: String = myPrefs.getString("prefLanguageSelecter") ?: ""

        // Codes here must match those written by the done button; any other stored code also
        // leaves every button unchecked.
        when (prefLanguage) {
            "en" -> rbEnglish.isChecked = true
            "hi" -> rbHindi.isChecked = true
            "pt" -> rbPortuguese.isChecked = true
            "es" -> rbSpanish.isChecked = true
            "in" -> rbIndonesia.isChecked = true
            "ko" -> rbKorean.isChecked = true
        }
    }

    private fun loadNativeAd() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("Native_Language")) {
            // Passes three ad unit ids and a layout; the callback either fills aperoNativeAds and
            // shows the container, or hides it on failure.
            AperoAd.getInstance().loadNative3SameTime(
                mActivity, getString(R.string.native_language_high),
                getString(R.string.native_language_medium),
                getString(R.string.native_language_default),
                R.layout.ad_unified_language,
                object : AperoAdCallback() {
                    override fun onNativeAdLoaded(nativeAd: ApNativeAd) {
                        binding.aperoNativeAds.populateNativeAdView(mActivity, nativeAd)
                        binding.nativeId.visibility = View.VISIBLE
                    }

                    override fun onAdFailedToLoad(adError: ApAdError?) {
                        binding.nativeId.visibility = View.GONE
                    }
                })
        } else {
            binding.nativeId.visibility = View.GONE
        }
    }

    fun setClickListeners() {
        // Each listener unchecks the other five when its own button becomes checked, keeping at
        // most one selected. Those unchecks fire the other listeners with isChecked false, which
        // do nothing, so there is no loop.
        rbEnglish.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbHindi.isChecked = false
                rbPortuguese.isChecked = false
                rbSpanish.isChecked = false
                rbIndonesia.isChecked = false
                rbKorean.isChecked = false
            }
        }
        rbHindi.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbEnglish.isChecked = false
                rbPortuguese.isChecked = false
                rbSpanish.isChecked = false
                rbIndonesia.isChecked = false
                rbKorean.isChecked = false
            }
        }
        rbPortuguese.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbHindi.isChecked = false
                rbEnglish.isChecked = false
                rbSpanish.isChecked = false
                rbIndonesia.isChecked = false
                rbKorean.isChecked = false
            }
        }
        rbSpanish.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbHindi.isChecked = false
                rbEnglish.isChecked = false
                rbPortuguese.isChecked = false
                rbIndonesia.isChecked = false
                rbKorean.isChecked = false
            }
        }
        rbIndonesia.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbHindi.isChecked = false
                rbEnglish.isChecked = false
                rbPortuguese.isChecked = false
                rbSpanish.isChecked = false
                rbKorean.isChecked = false
            }
        }
        rbKorean.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rbHindi.isChecked = false
                rbEnglish.isChecked = false
                rbPortuguese.isChecked = false
                rbSpanish.isChecked = false
                rbIndonesia.isChecked = false
            }
        }
        binding.doneButton.setOnClickListener {
            // This flag is set even if no button is checked; in that case no branch below runs,
            // the stored language stays unchanged, and navigation still happens.
            myPrefs.setBoolean("prefDialogLanguage", true)

            // Branches are tested in a fixed order and the first checked button wins, though the
            // listeners allow only one.
            if (rbEnglish.isChecked) {
                languageManager.updateResources("en")
                myPrefs.setString("prefLanguageSelecter", "en")

            } else if (rbHindi.isChecked) {
                languageManager.updateResources("hi")
                myPrefs.setString("prefLanguageSelecter", "hi")
            } else if (rbPortuguese.isChecked) {
                languageManager.updateResources("pt")
                myPrefs.setString("prefLanguageSelecter", "pt")

            } else if (rbSpanish.isChecked) {
                languageManager.updateResources("es")
                myPrefs.setString("prefLanguageSelecter", "es")

            } else if (rbIndonesia.isChecked) {
                languageManager.updateResources("in")
                myPrefs.setString("prefLanguageSelecter", "in")

            } else if (rbKorean.isChecked) {
                languageManager.updateResources("ko")
                myPrefs.setString("prefLanguageSelecter", "ko")
            }
            // The next screen starts before the host activity is finished, so back from
            // GetStartedActivity does not return here.
            startActivity(
                Intent(mContext, GetStartedActivity::class.java)
            )
            mActivity.finish()
        }
    }
}
