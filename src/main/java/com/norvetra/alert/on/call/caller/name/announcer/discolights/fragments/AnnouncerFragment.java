/*
 * Settings screen for the caller-name announcer. Two checkboxes store int flags "callannouncerr"
 * and "unkown" through MyPrefs, where 2 means on and 0 means off. Together the two flags decide
 * whether the ReceiverCall component is enabled through PackageManager. A form saves the
 * "savebefore" and "saveafter" text to the "flags" SharedPreferences. A MaxAdView is loaded when
 * the view is created and destroyed in onDestroy.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers.ReceiverCall;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyPrefs;

public class AnnouncerFragment extends Fragment {

    private View view;
    MyPrefs unknownPrefs;
    MyPrefs announcerPrefs;
    private MaxAdView native_ad_frame;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.design_announcer, container, false);

        announcerPrefs = new MyPrefs(requireActivity());
        // loadNativeAd looks up the ad view inside this layout, so it must run after the inflate
        // above.
        loadNativeAd(view);

        CheckBox switch_button = view.findViewById(R.id.defaultdialerSwitch);
        final ImageView announcerImage = view.findViewById(R.id.myimage);
        final ImageView unknownImage = view.findViewById(R.id.calluknownimage);

        getActivity().setTitleColor(0x1690);

        // Only the value 2 counts as on; any other stored value shows the switch off with the off
        // image.
        if (announcerPrefs.get("callannouncerr") == 2) {
            //on
            switch_button.setChecked(true);
            announcerImage.setImageResource(R.drawable.flashon_callon);

        } else {
            switch_button.setChecked(false);
            announcerImage.setImageResource(R.drawable.call_flash_off);
        }
        final EditText beforeField = view.findViewById(R.id.savebefore);
        final EditText afterField = view.findViewById(R.id.saveafter);
        unknownPrefs = new MyPrefs(getActivity());
        Button submit = view.findViewById(R.id.save);
        // The toast shows before the write, and apply() stores the values asynchronously. Text is
        // saved exactly as typed, including empty strings.
        submit.setOnClickListener(v -> {
            Toast.makeText(getActivity(), "Successfully Applied", Toast.LENGTH_SHORT).show();
            final String before = beforeField.getText().toString();
            final String after = afterField.getText().toString();
            // These strings go straight to the "flags" file rather than through MyPrefs.
            SharedPreferences prefs = getActivity().getSharedPreferences("flags", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString("savebefore", before);
            editor.putString("saveafter", after);
            editor.apply();
        });
        // The listener reads switch_button.isChecked() instead of the isChecked parameter. The
        // setChecked calls inside set the value the box already has, so the listener does not fire
        // again.
        switch_button.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (switch_button.isChecked()) {
                switch_button.setChecked(true);
                announcerImage.setImageResource(R.drawable.flashon_callon);
                announcerPrefs.setint("callannouncerr", 2);
                PackageManager pm = getActivity().getApplicationContext().getPackageManager();

                ComponentName receiverComponent = new ComponentName(getActivity(), ReceiverCall.class);
                // DONT_KILL_APP keeps the app process alive while the receiver's enabled state
                // changes.
                pm.setComponentEnabledSetting(receiverComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);

                Toast.makeText(getActivity(), "activated", Toast.LENGTH_SHORT).show();
            } else {
                //Switch button is OFF
                switch_button.setChecked(false);
                announcerImage.setImageResource(R.drawable.call_flash_off);
                // Both switches enable and disable the same ReceiverCall component, so it is
                // disabled only when the other flag is not at 2 either.
                announcerPrefs.setint("callannouncerr", 0);
                //disable broadcast receiver using package manager
                PackageManager pm = getActivity().getApplicationContext().getPackageManager();
                ComponentName receiverComponent = new ComponentName(getActivity(), ReceiverCall.class);
                // The key "unkown" must keep this exact spelling to match the reads and writes at
                // the second switch.
                if (unknownPrefs.get("unkown") != 2) pm.setComponentEnabledSetting(receiverComponent,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                Toast.makeText(getActivity(), "cancelled", Toast.LENGTH_SHORT).show();
            }
        });

        // This replaces the instance made above. The first switch's listener reads the field when
        // it is clicked, so it uses this newer instance.
        unknownPrefs = new MyPrefs(getActivity());
        CheckBox switch_button2 = view.findViewById(R.id.switch_button2);
        if (unknownPrefs.get("unkown") == 2) {
            //on
            switch_button2.setChecked(true);
            unknownImage.setImageResource(R.drawable.flashon_callon);
        } else {

            switch_button2.setChecked(false);
            unknownImage.setImageResource(R.drawable.call_flash_off);
        }
        // Mirrors the first switch: it sets "unkown", and on off it disables ReceiverCall only
        // when "callannouncerr" is not 2.
        switch_button2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (switch_button2.isChecked()) {
                switch_button2.setChecked(true);
                unknownImage.setImageResource(R.drawable.flashon_callon);
                unknownPrefs.setint("unkown", 2);
                PackageManager pm = getActivity().getApplicationContext().getPackageManager();
                ComponentName receiverComponent = new ComponentName(getActivity(), ReceiverCall.class);
                pm.setComponentEnabledSetting(receiverComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);

                Toast.makeText(getActivity(), "activated", Toast.LENGTH_SHORT).show();
            } else {
                //Switch button is OFF
                switch_button2.setChecked(false);
                unknownImage.setImageResource(R.drawable.call_flash_off);
                unknownPrefs.setint("unkown", 0);
                //disable broadcast receiver using package manager
                PackageManager pm = getActivity().getApplicationContext().getPackageManager();
                ComponentName receiverComponent = new ComponentName(getActivity(), ReceiverCall.class);
                if (announcerPrefs.get("callannouncerr") != 2) pm.setComponentEnabledSetting(receiverComponent,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                Toast.makeText(getActivity(), "cancelled", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Finds the banner view, starts its load and attaches a listener that only logs under the tag
     * "app_lovin"; the empty callbacks do nothing.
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
                // The error message is appended with no separator, for example "native Failed"
                // followed directly by the SDK text.
                Log.i("app_lovin", "native Failed"+error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.i("app_lovin", "native Display Failed");
            }
        });

    }

    /**
     * The null check covers the case where onCreateView never ran, so native_ad_frame was never
     * assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (native_ad_frame != null) {
            native_ad_frame.destroy();
        }
    }


}
