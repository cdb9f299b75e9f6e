/*
 * Wraps the fragment_whats_app_announcer layout, the largest of these bindings, with 23 required
 * children: text views, a back arrow, several ConstraintLayout cards and containers, a
 * LinearLayout, the ad frame and banner view, and five guidelines. Data flows one way: an inflate
 * overload builds the tree, bind resolves each child by id, and the private constructor stores
 * them in final public fields. Nothing here attaches listeners or changes the views, so any
 * behaviour is left to the code that holds the binding. Adding or removing a bound view means
 * changing the field, the constructor parameter, its assignment, the lookup and the constructor
 * call together.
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

public final class FragmentWhatsAppAnnouncerBinding implements ViewBinding {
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

  /**
   * cvCall, cvNotification, cvSilentMode and cvVibrateMode are typed ConstraintLayout, so the cast
   * inside findViewById requires those ids to sit on ConstraintLayout views in the XML.
   */
  @NonNull
  public final ConstraintLayout cvCall;

  @NonNull
  public final ConstraintLayout cvNotification;

  @NonNull
  public final ConstraintLayout cvSilentMode;

  @NonNull
  public final ConstraintLayout cvVibrateMode;

  @NonNull
  public final ConstraintLayout firstLayoutFive;

  @NonNull
  public final ConstraintLayout firstLayoutSix;

  /**
   * Guidelines are invisible helper views that only position other children of a ConstraintLayout;
   * they are still bound here, and a missing one fails bind like any other child.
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
   * Parameter order must match the argument order used in bind, because many parameters share a
   * type and a swap would still compile but bind the wrong views.
   */
  private FragmentWhatsAppAnnouncerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOneframe, @NonNull TextView announcerActionBarId,
      @NonNull ImageView backArrow, @NonNull AperoBannerAdView bannerView,
      @NonNull ConstraintLayout btnTurnOnOFF, @NonNull ConstraintLayout contsratntOne,
      @NonNull ConstraintLayout cvCall, @NonNull ConstraintLayout cvNotification,
      @NonNull ConstraintLayout cvSilentMode, @NonNull ConstraintLayout cvVibrateMode,
      @NonNull ConstraintLayout firstLayoutFive, @NonNull ConstraintLayout firstLayoutSix,
      @NonNull Guideline five, @NonNull Guideline four, @NonNull ConstraintLayout main1,
      @NonNull ConstraintLayout mainAdviewLayout, @NonNull LinearLayout mainLayout,
      @NonNull Guideline one, @NonNull TextView textMain, @NonNull Guideline three,
      @NonNull TextView tv, @NonNull Guideline two, @NonNull View view) {
    this.rootView = rootView;
    this.adOneframe = adOneframe;
    this.announcerActionBarId = announcerActionBarId;
    this.backArrow = backArrow;
    this.bannerView = bannerView;
    this.btnTurnOnOFF = btnTurnOnOFF;
    this.contsratntOne = contsratntOne;
    this.cvCall = cvCall;
    this.cvNotification = cvNotification;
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
  public static FragmentWhatsAppAnnouncerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsAppAnnouncerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attachToRoot
    // stays false so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.fragment_whats_app_announcer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsAppAnnouncerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The 23 lookups run in alphabetical order of id name, so when several views are absent the
    // first one alphabetically is reported. For example, with both back_arrow and tv missing, the
    // loop stops at back_arrow and never reaches tv.
    missingId: {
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

      id = R.id.cvCall;
      ConstraintLayout cvCall = rootView.findViewById(id);
      if (cvCall == null) {
        break missingId;
      }

      id = R.id.cvNotification;
      ConstraintLayout cvNotification = rootView.findViewById(id);
      if (cvNotification == null) {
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

      // Looked up by main_1 but stored as main1, which is the field callers use.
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

      // Arguments follow the constructor's parameter order exactly; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new FragmentWhatsAppAnnouncerBinding((ConstraintLayout) rootView, adOneframe,
          announcerActionBarId, backArrow, bannerView, btnTurnOnOFF, contsratntOne, cvCall,
          cvNotification, cvSilentMode, cvVibrateMode, firstLayoutFive, firstLayoutSix, five, four,
          main1, mainAdviewLayout, mainLayout, one, textMain, three, tv, two, view);
    }
    // Turns the numeric id that failed into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
