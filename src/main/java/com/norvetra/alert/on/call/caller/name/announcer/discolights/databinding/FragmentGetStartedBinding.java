/*
 * Wraps the fragment_get_started layout in typed fields, so callers reach its start button, title,
 * top and bottom images and banner ad area without repeating lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves every required child by id and hands them
 * to the private constructor, and it can also be called on a root inflated elsewhere. Each field
 * is final and set once, so the binding always points at the tree it was built from.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class FragmentGetStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOneframe;

  @NonNull
  public final AperoBannerAdView bannerView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout mainAdviewLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private FragmentGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOneframe, @NonNull AperoBannerAdView bannerView,
      @NonNull TextView btnStart, @NonNull ImageView ivBottom, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout mainAdviewLayout, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.adOneframe = adOneframe;
    this.bannerView = bannerView;
    this.btnStart = btnStart;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.mainAdviewLayout = mainAdviewLayout;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflating with true would return the parent
    // instead of the new root, and bind needs the layout's own root. Passing parent still lets the
    // inflater give the root layout params that suit that parent.
    View root = inflater.inflate(R.layout.fragment_get_started, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetStartedBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // A break skips the return and falls through to the throw below, with id still holding the id
    // that was not found. If ad_oneframe and tvTitle were both absent, the message names
    // ad_oneframe because it is checked first.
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

      id = R.id.btnStart;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.main_adview_layout;
      ConstraintLayout mainAdviewLayout = rootView.findViewById(id);
      if (mainAdviewLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all children were found.
      return new FragmentGetStartedBinding((ConstraintLayout) rootView, adOneframe, bannerView,
          btnStart, ivBottom, ivTop, mainAdviewLayout, tvTitle, view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
