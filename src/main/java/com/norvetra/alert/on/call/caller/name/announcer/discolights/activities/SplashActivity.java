/*
 * Launch screen that initializes the ad SDKs and starts loading an interstitial. After a 7 second
 * delay it opens GenActivity, showing the ad first if it is ready. When an ad is shown,
 * GenActivity opens from the hide or the display-failure callback instead. The pending start is
 * cancelled in onStop and posted again with a 5 second delay in onRestart, so leaving the splash
 * pauses the handoff.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public class SplashActivity extends AppCompatActivity {

    MaxInterstitialAd interstitialAd;
    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_splash);

        AudienceNetworkAds.initialize(this);


        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // Initialization is asynchronous, and its callback only logs; the ad load below does not
        // wait for it.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                Log.i("app_lovin:", "Initialized");

            }
        } );

        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial),this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

                Log.i("app_lovin", " Ad Loaded");



            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

                Log.i("app_lovin", " Ad Displayed");

                }

            @Override
            public void onAdHidden(MaxAd ad) {

                Log.i("app_lovin", " Ad Hidden");
                // Starting GenActivity and finishing the splash means back from GenActivity does
                // not return here.
                startActivity(new Intent(SplashActivity.this, GenActivity.class));
                finish();
                interstitialAd.loadAd();



            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.i("app_lovin", " Ad Failed: "+ error.getMessage());

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.i("app_lovin", " Ad Failed"+ error.getMessage());
                startActivity(new Intent(SplashActivity.this, GenActivity.class));
                finish();

            }
        });

        interstitialAd.loadAd();

        // Handler() binds to the looper of the thread calling onCreate, the main thread, so the
        // runnable runs on the UI thread.
        handler = new Handler();
        runnable = () -> {

            if (interstitialAd.isReady()) {

                interstitialAd.showAd();

            } else {

                startActivity(new Intent(SplashActivity.this, GenActivity.class));
                finish();

            }

        };
        // The 7000 ms delay gives the ad time to load. If it is still not ready then, GenActivity
        // opens without one.
        handler.postDelayed(runnable, 7000);



    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the callback keeps a splash in the background from launching GenActivity.
        handler.removeCallbacks(runnable);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the splash is visible again, the handoff is posted again with a shorter 5000 ms
        // delay.
        handler.postDelayed(runnable,5000);
    }
}
