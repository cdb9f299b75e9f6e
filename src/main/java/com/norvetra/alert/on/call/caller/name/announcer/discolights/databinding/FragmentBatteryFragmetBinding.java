/*
 * Collects the twenty-three child views of the fragment_battery_fragmet layout into final fields
 * that callers read directly: ConstraintLayout containers, Guidelines, and text and image views.
 * The inflate overloads inflate the layout without letting the inflater attach it, optionally add
 * it to a parent, and pass the root to bind. bind looks up each id in one fixed order inside a
 * labeled block and calls the private constructor only after all lookups succeed. The first
 * missing id ends the search and is thrown as a NullPointerException with its resource name, and
 * the root itself must be a ConstraintLayout.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

/**
 * Every field is final and annotated non-null, and bind is the only path to the private
 * constructor, so the annotation holds for each instance.
 */
public final class FragmentBatteryFragmetBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adOneframe;

    @NonNull
    public final TextView announcerActionBarId;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final AperoBannerAdView bannerView;

    @NonNull
    public final ConstraintLayout btnTurnOnOFF;

    @NonNull
    public final ConstraintLayout contsratntOne;

    @NonNull
    public final ConstraintLayout cvBatteryFull;

    @NonNull
    public final ConstraintLayout cvBatteryLow;

    @NonNull
    public final ConstraintLayout cvSilentMode;

    @NonNull
    public final ConstraintLayout cvVibrateMode;

    @NonNull
    public final ConstraintLayout firstLayoutFive;

    @NonNull
    public final ConstraintLayout firstLayoutSix;

    /**
     * The five Guideline fields are bound like any other child, and a missing one fails bind the
     * same way.
     */
    @NonNull
    public final Guideline five;

    @NonNull
    public final Guideline four;

    @NonNull
    public final ConstraintLayout main1;

    @NonNull
    public final ConstraintLayout mainAdviewLayout;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final Guideline one;

    @NonNull
    public final TextView textMain;

    @NonNull
    public final Guideline three;

    @NonNull
    public final TextView tv;

    @NonNull
    public final Guideline two;

    @NonNull
    public final View view;

    /**
     * Arguments arrive in the same order as the lookups in bind, which is alphabetical by field
     * name. Adding a view means updating the fields, this signature, the lookup and the
     * constructor call together.
     */
    private FragmentBatteryFragmetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adOneframe,
            @NonNull TextView announcerActionBarId, @NonNull ImageView backArrow,
            @NonNull AperoBannerAdView bannerView, @NonNull ConstraintLayout btnTurnOnOFF,
            @NonNull ConstraintLayout contsratntOne, @NonNull ConstraintLayout cvBatteryFull,
            @NonNull ConstraintLayout cvBatteryLow, @NonNull ConstraintLayout cvSilentMode,
            @NonNull ConstraintLayout cvVibrateMode, @NonNull ConstraintLayout firstLayoutFive,
            @NonNull ConstraintLayout firstLayoutSix, @NonNull Guideline five, @NonNull Guideline four,
            @NonNull ConstraintLayout main1, @NonNull ConstraintLayout mainAdviewLayout,
            @NonNull LinearLayout mainLayout, @NonNull Guideline one, @NonNull TextView textMain,
            @NonNull Guideline three, @NonNull TextView tv, @NonNull Guideline two,
            @NonNull View view) {
        this.rootView = rootView;
        this.adOneframe = adOneframe;
        this.announcerActionBarId = announcerActionBarId;
        this.backArrow = backArrow;
        this.bannerView = bannerView;
        this.btnTurnOnOFF = btnTurnOnOFF;
        this.contsratntOne = contsratntOne;
        this.cvBatteryFull = cvBatteryFull;
        this.cvBatteryLow = cvBatteryLow;
        this.cvSilentMode = cvSilentMode;
        this.cvVibrateMode = cvVibrateMode;
        this.firstLayoutFive = firstLayoutFive;
        this.firstLayoutSix = firstLayoutSix;
        this.five = five;
        this.four = four;
        this.main1 = main1;
        this.mainAdviewLayout = mainAdviewLayout;
        this.mainLayout = mainLayout;
        this.one = one;
        this.textMain = textMain;
        this.three = three;
        this.tv = tv;
        this.two = two;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBatteryFragmetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so layout_ attributes on the layout root are ignored and the
        // returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBatteryFragmetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when a parent is given. The parent only supplies layout params
        // here, and attachment happens through addView, so bind always receives the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_battery_fragmet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBatteryFragmetBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup; it is the only value carried out of the labeled
        // block, and the exception message is built from it.
        int id;
        // Any null lookup breaks here, skipping the remaining lookups and the return, and falls
        // through to the throw; a run where every view is found never reaches the code after the
        // block.
        missingId: {
            // findViewById searches the whole tree under rootView, root included, so a view nested
            // inside one of the ConstraintLayout containers is still found here.
            id = R.id.ad_oneframe;
            FrameLayout adOneframe = rootView.findViewById(id);
            if (adOneframe == null) {
                break missingId;
            }

            id = R.id.announcer_action_bar_id;
            TextView announcerActionBarId = rootView.findViewById(id);
            if (announcerActionBarId == null) {
                break missingId;
            }

            id = R.id.back_arrow;
            ImageView backArrow = rootView.findViewById(id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.bannerView;
            AperoBannerAdView bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btnTurnOnOFF;
            ConstraintLayout btnTurnOnOFF = rootView.findViewById(id);
            if (btnTurnOnOFF == null) {
                break missingId;
            }

            id = R.id.contsratnt_one;
            ConstraintLayout contsratntOne = rootView.findViewById(id);
            if (contsratntOne == null) {
                break missingId;
            }

            id = R.id.cvBatteryFull;
            ConstraintLayout cvBatteryFull = rootView.findViewById(id);
            if (cvBatteryFull == null) {
                break missingId;
            }

            id = R.id.cvBatteryLow;
            ConstraintLayout cvBatteryLow = rootView.findViewById(id);
            if (cvBatteryLow == null) {
                break missingId;
            }

            id = R.id.cvSilentMode;
            ConstraintLayout cvSilentMode = rootView.findViewById(id);
            if (cvSilentMode == null) {
                break missingId;
            }

            id = R.id.cvVibrateMode;
            ConstraintLayout cvVibrateMode = rootView.findViewById(id);
            if (cvVibrateMode == null) {
                break missingId;
            }

            id = R.id.first_layout_five;
            ConstraintLayout firstLayoutFive = rootView.findViewById(id);
            if (firstLayoutFive == null) {
                break missingId;
            }

            id = R.id.first_layout_six;
            ConstraintLayout firstLayoutSix = rootView.findViewById(id);
            if (firstLayoutSix == null) {
                break missingId;
            }

            // The type parameter of findViewById is inferred from the local variable, so a view of
            // another class under this id would fail with ClassCastException at this assignment.
            id = R.id.five;
            Guideline five = rootView.findViewById(id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            Guideline four = rootView.findViewById(id);
            if (four == null) {
                break missingId;
            }

            id = R.id.main_1;
            ConstraintLayout main1 = rootView.findViewById(id);
            if (main1 == null) {
                break missingId;
            }

            id = R.id.main_adview_layout;
            ConstraintLayout mainAdviewLayout = rootView.findViewById(id);
            if (mainAdviewLayout == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.one;
            Guideline one = rootView.findViewById(id);
            if (one == null) {
                break missingId;
            }

            id = R.id.text_main;
            TextView textMain = rootView.findViewById(id);
            if (textMain == null) {
                break missingId;
            }

            id = R.id.three;
            Guideline three = rootView.findViewById(id);
            if (three == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.two;
            Guideline two = rootView.findViewById(id);
            if (two == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Only reached when all twenty-three lookups found a view, so every constructor
            // argument is non-null; the cast needs the layout root to be a ConstraintLayout.
            return new FragmentBatteryFragmetBinding((ConstraintLayout) rootView, adOneframe, announcerActionBarId,
                    backArrow, bannerView, btnTurnOnOFF, contsratntOne, cvBatteryFull, cvBatteryLow, cvSilentMode,
                    cvVibrateMode, firstLayoutFive, firstLayoutSix, five, four, main1, mainAdviewLayout, mainLayout,
                    one, textMain, three, tv, two, view);
        }
        // Example: if cvBatteryLow is missing, id still holds R.id.cvBatteryLow at the break, the
        // lookups from cvSilentMode onward never run, and the message ends with id/cvBatteryLow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
