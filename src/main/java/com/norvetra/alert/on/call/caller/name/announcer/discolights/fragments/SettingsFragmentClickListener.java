/*
 * Turns a click on a language-choice view into one static call to
 * SettingsFragment.handleRadioSelection. It passes along the six radio buttons, the fragment and
 * the dialog it captured at construction.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

public final class SettingsFragmentClickListener implements View.OnClickListener {
    public final RadioButton english;
    public final SettingsFragment fragment;
    public final RadioButton hindi;
    public final RadioButton portuguese;
    public final RadioButton spanish;
    public final RadioButton indonesian;
    public final RadioButton korean;
    public final Dialog dialog;

    public SettingsFragmentClickListener(RadioButton english, SettingsFragment fragment,
                                         RadioButton hindi, RadioButton portuguese,
                                         RadioButton spanish, RadioButton indonesian, RadioButton korean,
                                         Dialog dialog) {
        this.english = english;
        this.fragment = fragment;
        this.hindi = hindi;
        this.portuguese = portuguese;
        this.spanish = spanish;
        this.indonesian = indonesian;
        this.korean = korean;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, so one listener instance set on several views still
        // lets the static handler tell which view fired. All fields are final, so the captured
        // references stay fixed after construction.
        SettingsFragment.handleRadioSelection(this.english, this.fragment,
                this.hindi, this.portuguese, this.spanish, this.indonesian, this.korean,
                this.dialog, view);
    }
}
