/*
 * Looks up the thirteen child views of the design_torch layout once and keeps them as final
 * fields, so callers can use them without repeated findViewById calls. Either inflate overload
 * inflates the layout and hands its root to bind. bind finds each view by id in a fixed order and
 * builds the object through the private constructor only after all are found. A missing view stops
 * bind at the first absent id with a NullPointerException naming it, so a built instance never
 * holds a null field.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignTorchBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and returned by getRoot; it is the same object
     * bind received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adOneframe;

    @NonNull
    public final TextView announcerActionBarId;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final AperoBannerAdView bannerView;

    @NonNull
    public final ConstraintLayout mainAdviewLayout;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final RelativeLayout my;

    @NonNull
    public final ImageView myflashlight;

    @NonNull
    public final TextView ofi;

    @NonNull
    public final LinearLayout one;

    @NonNull
    public final ImageView startblinking;

    @NonNull
    public final ImageView stopblinking;

    @NonNull
    public final View view;

    /**
     * Private, so an instance can only come from bind, which has already checked every argument
     * for null.
     */
    private DesignTorchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adOneframe,
            @NonNull TextView announcerActionBarId, @NonNull ImageView backArrow,
            @NonNull AperoBannerAdView bannerView, @NonNull ConstraintLayout mainAdviewLayout,
            @NonNull LinearLayout mainLayout, @NonNull RelativeLayout my, @NonNull ImageView myflashlight,
            @NonNull TextView ofi, @NonNull LinearLayout one, @NonNull ImageView startblinking,
            @NonNull ImageView stopblinking, @NonNull View view) {
        this.rootView = rootView;
        this.adOneframe = adOneframe;
        this.announcerActionBarId = announcerActionBarId;
        this.backArrow = backArrow;
        this.bannerView = bannerView;
        this.mainAdviewLayout = mainAdviewLayout;
        this.mainLayout = mainLayout;
        this.my = my;
        this.myflashlight = myflashlight;
        this.ofi = ofi;
        this.one = one;
        this.startblinking = startblinking;
        this.stopblinking = stopblinking;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignTorchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is not
        // attached; the caller must add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DesignTorchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build layout
        // params for the root from that parent, and attachment is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.design_torch, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesignTorchBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the view that was not found.
        int id;
        // Labeled block: every failed lookup breaks out to the code after it, while success
        // returns from inside, so the statements after the block run only when a view is missing.
        missingId: {
            // Lookups run in this order, and only the first missing one is reported: if both
            // back_arrow and bannerView are absent, the message names back_arrow.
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

            id = R.id.my;
            RelativeLayout my = rootView.findViewById(id);
            if (my == null) {
                break missingId;
            }

            id = R.id.myflashlight;
            ImageView myflashlight = rootView.findViewById(id);
            if (myflashlight == null) {
                break missingId;
            }

            id = R.id.ofi;
            TextView ofi = rootView.findViewById(id);
            if (ofi == null) {
                break missingId;
            }

            id = R.id.one;
            LinearLayout one = rootView.findViewById(id);
            if (one == null) {
                break missingId;
            }

            id = R.id.startblinking;
            ImageView startblinking = rootView.findViewById(id);
            if (startblinking == null) {
                break missingId;
            }

            id = R.id.stopblinking;
            ImageView stopblinking = rootView.findViewById(id);
            if (stopblinking == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
            // if the root passed in is not a RelativeLayout.
            return new DesignTorchBinding((RelativeLayout) rootView, adOneframe, announcerActionBarId, backArrow,
                    bannerView, mainAdviewLayout, mainLayout, my, myflashlight, ofi, one, startblinking, stopblinking,
                    view);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry, so
        // the message shows a readable layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
