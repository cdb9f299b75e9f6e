/*
 * Gives typed access to the views of the design_flash_call layout: a back arrow, a text view, two
 * card views, two images, a checkbox, a plain view, an ad frame, a banner ad view, two inner
 * layouts and the root. Both inflate overloads finish in bind, which resolves all twelve IDs under
 * a ConstraintLayout root before it calls the private constructor. The banner field's type comes
 * from an ads library, so inflating this layout builds that library's view class, and an instance
 * exists only if that succeeds.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignFlashCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOneframe;

  @NonNull
  public final TextView announcerActionBarId;

  @NonNull
  public final ImageView backArrow;

  /**
   * The result of findViewById is cast to this ads-library type when it is assigned. An element
   * with this ID but of another class therefore fails inside bind with ClassCastException.
   */
  @NonNull
  public final AperoBannerAdView bannerView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout mainAdviewLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView myimage;

  @NonNull
  public final ImageView myimage2;

  /**
   * Because the field is declared as a CheckBox, isChecked and setOnCheckedChangeListener are
   * available on it.
   */
  @NonNull
  public final CheckBox switchButton1;

  /**
   * The field is typed as a plain View, so a widget of any class carrying the ID view satisfies
   * bind.
   */
  @NonNull
  public final View view;

  private DesignFlashCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOneframe, @NonNull TextView announcerActionBarId,
      @NonNull ImageView backArrow, @NonNull AperoBannerAdView bannerView,
      @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull ConstraintLayout mainAdviewLayout, @NonNull LinearLayout mainLayout,
      @NonNull ImageView myimage, @NonNull ImageView myimage2, @NonNull CheckBox switchButton1,
      @NonNull View view) {
    this.rootView = rootView;
    this.adOneframe = adOneframe;
    this.announcerActionBarId = announcerActionBarId;
    this.backArrow = backArrow;
    this.bannerView = bannerView;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.mainAdviewLayout = mainAdviewLayout;
    this.mainLayout = mainLayout;
    this.myimage = myimage;
    this.myimage2 = myimage2;
    this.switchButton1 = switchButton1;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignFlashCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignFlashCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's root rather than the parent. The
    // parent, if present, is used only for layout params.
    View root = inflater.inflate(R.layout.design_flash_call, parent, false);
    if (attachToParent) {
      // The view is attached before bind, so it remains in the parent even when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignFlashCallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // ad_oneframe is checked first, so a layout missing both ad_oneframe and view reports
    // ad_oneframe.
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

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.main_adview_layout;
      // findViewById also matches the view it is called on. If the root itself carried this ID,
      // mainAdviewLayout would be the root.
      ConstraintLayout mainAdviewLayout = rootView.findViewById(id);
      if (mainAdviewLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.myimage;
      ImageView myimage = rootView.findViewById(id);
      if (myimage == null) {
        break missingId;
      }

      id = R.id.myimage_2;
      ImageView myimage2 = rootView.findViewById(id);
      if (myimage2 == null) {
        break missingId;
      }

      id = R.id.switch_button1;
      CheckBox switchButton1 = rootView.findViewById(id);
      if (switchButton1 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All twelve views were found, and only now is the root cast to ConstraintLayout, which
      // fails with ClassCastException for any other root type.
      return new DesignFlashCallBinding((ConstraintLayout) rootView, adOneframe,
          announcerActionBarId, backArrow, bannerView, cardView, cardView2, mainAdviewLayout,
          mainLayout, myimage, myimage2, switchButton1, view);
    }
    // The ID left in id by the break is turned into its resource name, and getResourceName throws
    // Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
