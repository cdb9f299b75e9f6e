/*
 * Binds the new_language_dilaog_start layout and gives typed access to seventeen child views.
 * These are a native ad view and a FrameLayout, an app icon and a done button image, six CardView
 * fields named c1 to c6, six language radio buttons and a Guideline. Both inflate overloads
 * inflate detached and hand the root to bind. bind looks each child up by id in declaration order
 * and throws on the first one missing, so every field of a returned binding is non-null. The radio
 * buttons are held as separate fields; nothing here links their checked states.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.nativeAds.AperoNativeAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class NewLanguageDilaogStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AperoNativeAdView aperoNativeAds;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CardView c1;

  @NonNull
  public final CardView c2;

  @NonNull
  public final CardView c3;

  @NonNull
  public final CardView c4;

  @NonNull
  public final CardView c5;

  @NonNull
  public final CardView c6;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final RadioButton englishRadio;

  @NonNull
  public final Guideline guideline1h;

  @NonNull
  public final RadioButton hindiRadio;

  @NonNull
  public final RadioButton indoRadio;

  @NonNull
  public final RadioButton koreanRadio;

  @NonNull
  public final FrameLayout nativeId;

  @NonNull
  public final RadioButton portugueseRadio;

  @NonNull
  public final RadioButton spanishRadio;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the order in which bind passes its locals.
   */
  private NewLanguageDilaogStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AperoNativeAdView aperoNativeAds, @NonNull ImageView appIcon, @NonNull CardView c1,
      @NonNull CardView c2, @NonNull CardView c3, @NonNull CardView c4, @NonNull CardView c5,
      @NonNull CardView c6, @NonNull ImageView doneButton, @NonNull RadioButton englishRadio,
      @NonNull Guideline guideline1h, @NonNull RadioButton hindiRadio,
      @NonNull RadioButton indoRadio, @NonNull RadioButton koreanRadio,
      @NonNull FrameLayout nativeId, @NonNull RadioButton portugueseRadio,
      @NonNull RadioButton spanishRadio) {
    this.rootView = rootView;
    this.aperoNativeAds = aperoNativeAds;
    this.appIcon = appIcon;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.c6 = c6;
    this.doneButton = doneButton;
    this.englishRadio = englishRadio;
    this.guideline1h = guideline1h;
    this.hindiRadio = hindiRadio;
    this.indoRadio = indoRadio;
    this.koreanRadio = koreanRadio;
    this.nativeId = nativeId;
    this.portugueseRadio = portugueseRadio;
    this.spanishRadio = spanishRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLanguageDilaogStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLanguageDilaogStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false even when the caller asks for attaching. That way it
    // returns the inflated root instead of the parent, and bind receives the right view. Attaching
    // then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_language_dilaog_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLanguageDilaogStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block turns the first failed lookup into a jump to the throw below, and id still
    // holds that view's id. If aperoNativeAds and app_icon resolve but c3 does not, the lookups
    // stop there. None of c4 onward are searched, and the message names c3.
    missingId: {
      // The native ad view is required like every other child, so a layout variant without it
      // cannot be bound.
      id = R.id.aperoNativeAds;
      AperoNativeAdView aperoNativeAds = rootView.findViewById(id);
      if (aperoNativeAds == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.c1;
      CardView c1 = rootView.findViewById(id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      CardView c2 = rootView.findViewById(id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      CardView c3 = rootView.findViewById(id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      CardView c4 = rootView.findViewById(id);
      if (c4 == null) {
        break missingId;
      }

      id = R.id.c5;
      CardView c5 = rootView.findViewById(id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.c6;
      CardView c6 = rootView.findViewById(id);
      if (c6 == null) {
        break missingId;
      }

      id = R.id.done_button;
      ImageView doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.english_radio;
      RadioButton englishRadio = rootView.findViewById(id);
      if (englishRadio == null) {
        break missingId;
      }

      // A Guideline is found by id just like the visible views, so removing it from the layout
      // breaks bind even though it only positions other views.
      id = R.id.guideline_1h;
      Guideline guideline1h = rootView.findViewById(id);
      if (guideline1h == null) {
        break missingId;
      }

      id = R.id.hindi_radio;
      RadioButton hindiRadio = rootView.findViewById(id);
      if (hindiRadio == null) {
        break missingId;
      }

      id = R.id.indo_radio;
      RadioButton indoRadio = rootView.findViewById(id);
      if (indoRadio == null) {
        break missingId;
      }

      id = R.id.korean_radio;
      RadioButton koreanRadio = rootView.findViewById(id);
      if (koreanRadio == null) {
        break missingId;
      }

      // The lookup is typed as FrameLayout, so a view with this id but an incompatible class
      // throws ClassCastException at the assignment instead of breaking out.
      id = R.id.native_id;
      FrameLayout nativeId = rootView.findViewById(id);
      if (nativeId == null) {
        break missingId;
      }

      id = R.id.portuguese_radio;
      RadioButton portugueseRadio = rootView.findViewById(id);
      if (portugueseRadio == null) {
        break missingId;
      }

      id = R.id.spanish_radio;
      RadioButton spanishRadio = rootView.findViewById(id);
      if (spanishRadio == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned non-null. The root must itself be a
      // ConstraintLayout or the cast throws.
      return new NewLanguageDilaogStartBinding((ConstraintLayout) rootView, aperoNativeAds, appIcon,
          c1, c2, c3, c4, c5, c6, doneButton, englishRadio, guideline1h, hindiRadio, indoRadio,
          koreanRadio, nativeId, portugueseRadio, spanishRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
