/*
 * Binds the views of the activity_intro_slider layout to typed fields: a ViewPager, a dot
 * container, skip and next text views, and an ad area. The inflate overloads build the layout and
 * pass its root to bind. bind checks each view in turn and throws a NullPointerException naming
 * the first absent id, so any instance it returns has every field non-null.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ads.control.ads.nativeAds.AperoNativeAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class ActivityIntroSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AperoNativeAdView aperoNativeAds;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  /**
   * Typed only as View, so any widget with the divider id satisfies the lookup; the other fields
   * need views of their exact declared types.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout nativeId;

  @NonNull
  public final ViewPager viewPager;

  private ActivityIntroSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AperoNativeAdView aperoNativeAds, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull View divider, @NonNull LinearLayout layoutDots,
      @NonNull ConstraintLayout mainLayout, @NonNull FrameLayout nativeId,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.aperoNativeAds = aperoNativeAds;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.divider = divider;
    this.layoutDots = layoutDots;
    this.mainLayout = mainLayout;
    this.nativeId = nativeId;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself; the explicit addView below does that, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, but that cast happens only after all eight
   * lookups pass.
   */
  @NonNull
  public static ActivityIntroSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aperoNativeAds;
      AperoNativeAdView aperoNativeAds = rootView.findViewById(id);
      if (aperoNativeAds == null) {
        break missingId;
      }

      // The ids mix naming styles, btn_next here and btnSkip next. Each constant must match the
      // layout's id exactly or its lookup fails.
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = rootView.findViewById(id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // The ad frame here uses the id nativeId, while the home layout uses native_id, even though
      // both bindings name the field nativeId.
      id = R.id.nativeId;
      FrameLayout nativeId = rootView.findViewById(id);
      if (nativeId == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIntroSliderBinding((ConstraintLayout) rootView, aperoNativeAds, btnNext,
          btnSkip, divider, layoutDots, mainLayout, nativeId, viewPager);
    }
    // For example, if view_pager is missing, the first seven lookups succeed, id is left at
    // R.id.view_pager, and the message ends with id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
