package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

/**
 * Holds the six radio buttons, the fragment and the dialog given at construction, and hands all of
 * them, in the same order, to SettingsFragment.handleRadioSelection together with the clicked
 * view.
 */
public final class SettingsFragmentClickListener implements View.OnClickListener {
    public final RadioButton button;
    public final SettingsFragment fragment;
    public final RadioButton button1;
    public final RadioButton button2;
    public final RadioButton button3;
    public final RadioButton button4;
    public final RadioButton button5;
    public final Dialog dialog;

    public SettingsFragmentClickListener(RadioButton button, SettingsFragment fragment,
                                         RadioButton button1, RadioButton button2,
                                         RadioButton button3, RadioButton button4, RadioButton button5,
                                         Dialog dialog) {
        this.button = button;
        this.fragment = fragment;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.handleRadioSelection(this.button, this.fragment,
                this.button1, this.button2, this.button3, this.button4, this.button5,
                this.dialog, view);
    }
}
