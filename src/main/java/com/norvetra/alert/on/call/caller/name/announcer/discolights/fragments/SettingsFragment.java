/*
 * Builds the settings screen from its binding and ties each control to one MyPrefHelper key. Four
 * check boxes store booleans, two seek bars store floats in tenths, and a dialog of six radios
 * stores a language code and applies it through LanguageManager. Each control is first set from
 * the stored value and only then given its listener, so restoring the screen writes nothing back.
 * The static flag follows the SMS flash box, both when the view is built and on every change.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.CustomLanguageDialogBinding;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DesignSettingsFragmentBinding;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.LanguageManager;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.Global;

/**
 * Settings: language, speech speed and pitch, and shortcuts to the flash and announcer switches
 * that the other screens keep under the same preference keys.
 */
public class SettingsFragment extends Fragment {
    /**
     * Torch pulse pattern of ReceiverSms: 2 once an SMS flash switch is turned on, 0 when this
     * screen's box is off.
     */
    public static int flag;

    private DesignSettingsFragmentBinding binding;
    private MyPrefHelper prefHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DesignSettingsFragmentBinding.inflate(inflater, container, false);
        prefHelper = new MyPrefHelper(requireContext());

        binding.backArrow.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.languageChanger.setOnClickListener(v -> showLanguageDialog());

        bindCheckBox(binding.settingsFlashId, binding.switchButton, MyPrefHelper.PREF_CALL_FLASH);
        bindCheckBox(binding.incommingCallannouncer, binding.switchButton1, MyPrefHelper.PREF_CALL_ANNOUNCE);
        bindCheckBox(binding.unknowncallannouncer, binding.switchButton2, MyPrefHelper.PREF_CALL_UNKNOWN);
        bindCheckBox(binding.incomingSmsFlashId, binding.smsFlashlight, MyPrefHelper.PREF_SMS_FLASH);
        // Read after bindCheckBox has restored the box, so flag mirrors the stored SMS flash value
        // each time the view is created, before any tap.
        flag = binding.smsFlashlight.isChecked() ? 2 : 0;

        bindSeekBar(binding.seekBarSpeed, binding.tv, MyPrefHelper.PREF_VOLUME_SPEED);
        bindSeekBar(binding.seekBarTextPitch, binding.tv2, MyPrefHelper.PREF_VOLUME_PITTCH);
        return binding.getRoot();
    }

    /**
     * The box shows the stored value; checking it, or tapping its card, stores the new one.
     */
    private void bindCheckBox(View card, CheckBox checkBox, String key) {
        // Restored before the listener is attached, so this setChecked does not call setBoolean.
        // The card's click goes through toggle, which does fire the listener.
        checkBox.setChecked(prefHelper.getBoolean(key));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefHelper.setBoolean(key, isChecked);
            if (key.equals(MyPrefHelper.PREF_SMS_FLASH)) {
                flag = isChecked ? 2 : 0;
            }
        });
        card.setOnClickListener(v -> checkBox.toggle());
    }

    /**
     * Progress is tenths of the rate (or pitch) the shared TextToSpeech takes at its next start;
     * the left end stores 0.1, the lowest tenth the engine takes (it refuses 0).
     */
    private void bindSeekBar(SeekBar seekBar, TextView value, String key) {
        float stored = prefHelper.getFloat(key);
        // Stored floats become progress by rounding to tenths, e.g. 1.0 gives 10 and 0.85 gives 9.
        // The label still shows the stored float unrounded.
        seekBar.setProgress(Math.round(stored * 10));
        value.setText(String.valueOf(stored));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Every change is stored, whether or not fromUser is set; e.g. progress 15 stores
                // 1.5 and shows "1.5".
                float rate = Math.max(progress, 1) / 10f;
                prefHelper.setFloat(key, rate);
                value.setText(String.valueOf(rate));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void showLanguageDialog() {
        Dialog dialog = new Dialog(requireContext());
        CustomLanguageDialogBinding dialogBinding = CustomLanguageDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        // The order here must match LANGUAGE_CODES, because index i ties radio i to code i, both
        // when marking the saved choice and in handleRadioSelection.
        RadioButton[] radios = {dialogBinding.englishRadio, dialogBinding.hindiRadio,
                dialogBinding.portugueseRadio, dialogBinding.spanishRadio,
                dialogBinding.indoRadio, dialogBinding.koreanRadio};
        String saved = prefHelper.getString(MyPrefHelper.PREF_LANGUAGE);
        // A saved code that matches none of the six, or no saved code at all, leaves every radio
        // unchecked.
        for (int i = 0; i < radios.length; i++) {
            radios[i].setChecked(LANGUAGE_CODES[i].equals(saved));
        }
        // The arguments follow handleRadioSelection's parameter order: english, fragment, the
        // other five radios, then the dialog.
        SettingsFragmentClickListener listener = new SettingsFragmentClickListener(radios[0], this,
                radios[1], radios[2], radios[3], radios[4], radios[5], dialog);
        for (RadioButton radio : radios) {
            radio.setOnClickListener(listener);
        }
        // Done and Cancel both just dismiss; neither reads the radios nor stores anything.
        dialogBinding.doneButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Codes in the order of the radios handed to SettingsFragmentClickListener, the same codes the
     * language picker stores.
     */
    private static final String[] LANGUAGE_CODES = {"en", "hi", "pt", "es", "in", "ko"};

    static void handleRadioSelection(RadioButton english, SettingsFragment fragment,
                                     RadioButton hindi, RadioButton portuguese, RadioButton spanish,
                                     RadioButton indonesian, RadioButton korean, Dialog dialog, View view) {
        // Matches the tapped view by identity. E.g. tapping the fourth radio checks it alone,
        // stores "es", applies that locale and sets the Global language-changed flag. A view that
        // is none of the six only unchecks all six before dismissing.
        RadioButton[] radios = {english, hindi, portuguese, spanish, indonesian, korean};
        for (int i = 0; i < radios.length; i++) {
            radios[i].setChecked(radios[i] == view);
            if (radios[i] == view) {
                fragment.prefHelper.setString(MyPrefHelper.PREF_LANGUAGE, LANGUAGE_CODES[i]);
                new LanguageManager(fragment.requireContext()).updateResources(LANGUAGE_CODES[i]);
                Global.Companion.setIslanguageChanged(true);
            }
        }
        dialog.dismiss();
    }
}
