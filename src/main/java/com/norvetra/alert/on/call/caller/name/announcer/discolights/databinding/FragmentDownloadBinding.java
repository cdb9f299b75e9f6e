/*
 * Binds the fragment_download layout and keeps each view as a final field. The layout is a
 * ConstraintLayout root holding the FrameLayout ad_oneframe, a banner ad view, another
 * ConstraintLayout, the TextView no_image, a RecyclerView and a plain View. inflate creates the
 * root without attaching it and calls bind. bind looks up the six ids in order and either builds
 * the object or throws a NullPointerException naming the first id it could not find.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class FragmentDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adOneframe;

    @NonNull
    public final AperoBannerAdView bannerView;

    @NonNull
    public final ConstraintLayout mainAdviewLayout;

    @NonNull
    public final TextView noImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View view;

    private FragmentDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adOneframe,
            @NonNull AperoBannerAdView bannerView, @NonNull ConstraintLayout mainAdviewLayout,
            @NonNull TextView noImage, @NonNull RecyclerView recyclerView, @NonNull View view) {
        this.rootView = rootView;
        this.adOneframe = adOneframe;
        this.bannerView = bannerView;
        this.mainAdviewLayout = mainAdviewLayout;
        this.noImage = noImage;
        this.recyclerView = recyclerView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params; the caller must add it to a
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout params from it while still
        // returning the layout root, which bind needs; with true it would return the parent
        // instead.
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
        // A null parent with attachToParent true throws at this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDownloadBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so the message after the block names the view that was missing.
        int id;
        missingId: {
            id = R.id.ad_oneframe;
            FrameLayout adOneframe = rootView.findViewById(id);
            if (adOneframe == null) {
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

            id = R.id.no_image;
            TextView noImage = rootView.findViewById(id);
            if (noImage == null) {
                break missingId;
            }

            // If no_image is present but recyclerView is absent, bind breaks here, the view lookup
            // is skipped, and the message ends with id/recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // All six lookups passed; the cast requires the root to be a ConstraintLayout.
            return new FragmentDownloadBinding((ConstraintLayout) rootView, adOneframe, bannerView, mainAdviewLayout,
                    noImage, recyclerView, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
