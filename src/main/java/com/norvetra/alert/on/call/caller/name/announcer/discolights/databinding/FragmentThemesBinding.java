/*
 * Wraps the fragment_themes layout, exposing its RecyclerView, ad frame, banner view and container
 * through final fields. Each inflate overload inflates the layout and passes the root to bind.
 * bind looks up each child by id and either builds the binding or throws, naming the first id it
 * could not find. Instances come only from bind, since the constructor is private.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class FragmentThemesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOneframe;

  @NonNull
  public final AperoBannerAdView bannerView;

  @NonNull
  public final RecyclerView gifsRecyclerview;

  @NonNull
  public final ConstraintLayout mainAdviewLayout;

  @NonNull
  public final View view;

  private FragmentThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOneframe, @NonNull AperoBannerAdView bannerView,
      @NonNull RecyclerView gifsRecyclerview, @NonNull ConstraintLayout mainAdviewLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.adOneframe = adOneframe;
    this.bannerView = bannerView;
    this.gifsRecyclerview = gifsRecyclerview;
    this.mainAdviewLayout = mainAdviewLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params; the caller must
    // attach it, for example as a fragment's returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_themes, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemesBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // findViewById searches the root and all of its descendants, so a child nested inside
    // main_adview_layout is still found by a direct lookup on the root.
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

      id = R.id.gifs_recyclerview;
      RecyclerView gifsRecyclerview = rootView.findViewById(id);
      if (gifsRecyclerview == null) {
        break missingId;
      }

      id = R.id.main_adview_layout;
      ConstraintLayout mainAdviewLayout = rootView.findViewById(id);
      if (mainAdviewLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentThemesBinding((ConstraintLayout) rootView, adOneframe, bannerView,
          gifsRecyclerview, mainAdviewLayout, view);
    }
    // Reached only by a break above; id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
