/*
 * Gives typed access to the 21 child views of the design_sms_flash layout, including five
 * Guideline views, a FrameLayout and a native ad view. Instances come only from bind, which the
 * two inflate methods call after building the tree from the layout resource. bind stops at the
 * first id it cannot find and throws, so a returned binding has every field set. The root must be
 * a ConstraintLayout, which bind assumes by casting.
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

import com.ads.control.ads.nativeAds.AperoNativeAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignSmsFlashBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; it is the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and never null after bind. The ids mix snake case, such as
   * announcer_action_bar_id, and camel case, such as cvMessage, and the fields use the camel-case
   * form of either.
   */
  @NonNull
  public final TextView announcerActionBarId;

  /**
   * Typed as the ad library's own view class; like every lookup here, the assignment from
   * findViewById throws ClassCastException, not the missing-view error, if the view under that id
   * is some other type.
   */
  @NonNull
  public final AperoNativeAdView aperoNativeAds;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout btnTurnOnOFF;

  @NonNull
  public final ConstraintLayout contsratntOne;

  @NonNull
  public final ConstraintLayout cvMessage;

  @NonNull
  public final ConstraintLayout cvName;

  @NonNull
  public final ConstraintLayout cvSilentMode;

  @NonNull
  public final ConstraintLayout cvSmsFlash;

  @NonNull
  public final ConstraintLayout cvVibrateMode;

  @NonNull
  public final ConstraintLayout firstLayoutSix;

  /**
   * Guideline views are looked up like any other child, so removing one from the layout makes bind
   * fail even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline five;

  @NonNull
  public final Guideline four;

  @NonNull
  public final ConstraintLayout main1;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FrameLayout nativeId;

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

  /**
   * Private so that every instance passes bind's checks; bind supplies arguments in this order,
   * and the many ConstraintLayout and Guideline parameters would accept each other if swapped.
   */
  private DesignSmsFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announcerActionBarId, @NonNull AperoNativeAdView aperoNativeAds,
      @NonNull ImageView backArrow, @NonNull ConstraintLayout btnTurnOnOFF,
      @NonNull ConstraintLayout contsratntOne, @NonNull ConstraintLayout cvMessage,
      @NonNull ConstraintLayout cvName, @NonNull ConstraintLayout cvSilentMode,
      @NonNull ConstraintLayout cvSmsFlash, @NonNull ConstraintLayout cvVibrateMode,
      @NonNull ConstraintLayout firstLayoutSix, @NonNull Guideline five, @NonNull Guideline four,
      @NonNull ConstraintLayout main1, @NonNull LinearLayout mainLayout,
      @NonNull FrameLayout nativeId, @NonNull Guideline one, @NonNull TextView textMain,
      @NonNull Guideline three, @NonNull TextView tv, @NonNull Guideline two) {
    this.rootView = rootView;
    this.announcerActionBarId = announcerActionBarId;
    this.aperoNativeAds = aperoNativeAds;
    this.backArrow = backArrow;
    this.btnTurnOnOFF = btnTurnOnOFF;
    this.contsratntOne = contsratntOne;
    this.cvMessage = cvMessage;
    this.cvName = cvName;
    this.cvSilentMode = cvSilentMode;
    this.cvSmsFlash = cvSmsFlash;
    this.cvVibrateMode = cvVibrateMode;
    this.firstLayoutSix = firstLayoutSix;
    this.five = five;
    this.four = four;
    this.main1 = main1;
    this.mainLayout = mainLayout;
    this.nativeId = nativeId;
    this.one = one;
    this.textMain = textMain;
    this.three = three;
    this.tv = tv;
    this.two = two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not turned into layout parameters; the
   * three-argument form covers the case where a container is known.
   */
  @NonNull
  public static DesignSmsFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSmsFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, because true would make inflate return parent
    // rather than the new root; the parent is still passed so it can supply layout parameters, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.design_sms_flash, parent, false);
    // addView is called on parent here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSmsFlashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the character-code order of the field names rather than layout order, which
      // decides what is reported when several views are missing; for example, with both cvName and
      // five absent, the break leaves id as R.id.cvName.
      id = R.id.announcer_action_bar_id;
      TextView announcerActionBarId = rootView.findViewById(id);
      if (announcerActionBarId == null) {
        break missingId;
      }

      id = R.id.aperoNativeAds;
      AperoNativeAdView aperoNativeAds = rootView.findViewById(id);
      if (aperoNativeAds == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = rootView.findViewById(id);
      if (backArrow == null) {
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

      id = R.id.cvMessage;
      ConstraintLayout cvMessage = rootView.findViewById(id);
      if (cvMessage == null) {
        break missingId;
      }

      id = R.id.cvName;
      ConstraintLayout cvName = rootView.findViewById(id);
      if (cvName == null) {
        break missingId;
      }

      id = R.id.cvSilentMode;
      ConstraintLayout cvSilentMode = rootView.findViewById(id);
      if (cvSilentMode == null) {
        break missingId;
      }

      id = R.id.cvSmsFlash;
      ConstraintLayout cvSmsFlash = rootView.findViewById(id);
      if (cvSmsFlash == null) {
        break missingId;
      }

      id = R.id.cvVibrateMode;
      ConstraintLayout cvVibrateMode = rootView.findViewById(id);
      if (cvVibrateMode == null) {
        break missingId;
      }

      id = R.id.first_layout_six;
      ConstraintLayout firstLayoutSix = rootView.findViewById(id);
      if (firstLayoutSix == null) {
        break missingId;
      }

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

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.native_id;
      FrameLayout nativeId = rootView.findViewById(id);
      if (nativeId == null) {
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

      // Runs only when all 21 lookups found a view; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DesignSmsFlashBinding((ConstraintLayout) rootView, announcerActionBarId,
          aperoNativeAds, backArrow, btnTurnOnOFF, contsratntOne, cvMessage, cvName, cvSilentMode,
          cvSmsFlash, cvVibrateMode, firstLayoutSix, five, four, main1, mainLayout, nativeId, one,
          textMain, three, tv, two);
    }
    // Converts the id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps any null from reaching the public fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
