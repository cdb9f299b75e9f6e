/*
 * Settings screen for flashing the light on incoming SMS. The checkbox state is stored as "sms" in
 * MyPrefs (2 on, 0 off). Turning it on needs this app to be an enabled notification listener. If
 * it isn't, the switch reverts and a dialog offers the system settings, and onActivityResult then
 * syncs the switch to the real permission. On starts BlinkingSmsService; off stops it and disables
 * the ReceiverSms component.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers.ReceiverSms;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.services.BlinkingSmsService;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyPrefs;

public class IncomingSmsFlashLightFragment extends Fragment {


    private MaxAdView native_ad_frame;

    /**
     * The secure-settings key whose value is a colon-separated list of flattened component names
     * of the enabled notification listeners.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    private View view;
    MyPrefs shared_flash;
    CheckBox switch_button1;
    private AlertDialog notificationListenerDialog;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.design_sms_flash, container, false);
        shared_flash = new MyPrefs(requireContext());
        getActivity().setTitleColor(0x1690);

        loadNativeAd(view);
        switch_button1 = view.findViewById(R.id.sms_flashlight);
        TextView status = view.findViewById(R.id.lighton);
        final ImageView picture1 = view.findViewById(R.id.myimage);
        // When on, SettingsFragment.flag is also set to 2; the off branch leaves that flag
        // unchanged.
        if (shared_flash.get("sms") == 2) {
            //on
            switch_button1.setChecked(true);
            status.setText("ON");
            SettingsFragment.flag = 2;
            picture1.setImageResource(R.drawable.flashon_callon);
        } else {
            //off
            switch_button1.setChecked(false);
            status.setText("OFF");
            picture1.setImageResource(R.drawable.call_flash_off);
        }

        switch_button1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (switch_button1.isChecked()) {
                // Without the permission, setChecked(false) changes the state and makes this
                // listener fire again. That second call takes the off branch: it writes 0, stops
                // the service, disables ReceiverSms and shows "cancelled" before the dialog
                // appears.
                if (!isNotificationServiceEnabled()) {
                    switch_button1.setChecked(false);
                    notificationListenerDialog = alertdialogbox();
                    notificationListenerDialog.show();
                } else {
                    switch_button1.setChecked(true);
                    picture1.setImageResource(R.drawable.flashon_callon);
                    SettingsFragment.flag = 2;
                    shared_flash.setint("sms", 2);
                    status.setText("ON");
                    // The service is started on every switch to on. The ReceiverSms component
                    // disabled in the off branch is not re-enabled here.
                    getActivity().startService(new Intent(getActivity(), BlinkingSmsService.class));
                    Toast.makeText(getActivity(), "activated", Toast.LENGTH_LONG).show();
                }
            } else {
                //Switch button is OFF
                status.setText("OFF");
                picture1.setImageResource(R.drawable.call_flash_off);
                shared_flash.setint("sms", 0);
                getActivity().stopService(new Intent(getActivity(), BlinkingSmsService.class));
                PackageManager pm = getActivity().getApplicationContext().getPackageManager();
                ComponentName receiverComponent = new ComponentName(getActivity(), ReceiverSms.class);
                pm.setComponentEnabledSetting(receiverComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);

                Toast.makeText(getActivity(), "cancelled", Toast.LENGTH_LONG).show();
            }
        });

        return view;
    }

    /**
     * Splits the setting on ':' and returns true as soon as one entry's package equals this app's
     * package. For "p.a/.S:p.b/.T" with app package p.b, the second entry matches. A null or empty
     * setting gives false, and entries that don't parse are skipped.
     */
    private boolean isNotificationServiceEnabled() {
        String pkgName = getActivity().getPackageName();
        final String flat = Settings.Secure.getString(getActivity().getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Yes opens the listener settings with request code 12320, which onActivityResult handles. No
     * does nothing, so the switch stays off.
     */
    private AlertDialog alertdialogbox() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.notification_listener_service);
        builder.setMessage(R.string.notification_listener_service_explanation);
        builder.setPositiveButton(R.string.yes,
                (dialog, which) -> startActivityForResult(
                        new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS), 12320));
        builder.setNegativeButton(R.string.no,
                (dialog, which) -> {
                    // If you choose to not enable the notification listener
                    // the app. will not work as expected
                });
        return (builder.create());
    }

    /**
     * The request and result codes are ignored, and the permission is checked again. If it is now
     * granted, setChecked(true) fires the listener, whose on branch saves 2 and starts the
     * service. If it is still missing, the box is already unchecked, so nothing fires.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch_button1.setChecked(isNotificationServiceEnabled());
    }

    /**
     * Same ad setup as the announcer screen: the load starts, then a listener is attached that
     * only logs.
     */
    private void loadNativeAd(View view) {
        native_ad_frame = view.findViewById(R.id.native_ad_frame);
        native_ad_frame.loadAd();
        native_ad_frame.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.i("app_lovin", "native Loaded");

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.i("app_lovin", "native Displayed");

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.i("app_lovin", "native Hidden");
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.i("app_lovin", "native Failed" + error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.i("app_lovin", "native Display Failed");
            }
        });

    }

    /**
     * Releases the ad view. The null check covers the case where onCreateView never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (native_ad_frame != null) {
            native_ad_frame.destroy();
        }
    }

}
