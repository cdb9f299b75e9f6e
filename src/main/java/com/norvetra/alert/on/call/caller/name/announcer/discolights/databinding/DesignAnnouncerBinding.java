/*
 * Binds the design_announcer layout to typed fields for its thirty-six required views under a
 * ConstraintLayout root. These include containers, guidelines, text views, two edit texts, a seek
 * bar, a save button, a back arrow, a FrameLayout and an AperoNativeAdView. Views reach the class
 * either through inflate, which creates the tree and forwards it, or through bind directly on an
 * existing tree. bind requires every id, guidelines included, and stops at the first absent one
 * with a NullPointerException that carries its resource name. Because the private constructor runs
 * only after all lookups succeed, each public field of a returned binding refers to a real view.
 * The binding sets no values on these views; text, progress and ad content are left to the layout
 * and the caller.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.nativeAds.AperoNativeAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignAnnouncerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announcerActionBarId;

  /**
   * Typed as the ad library's own view class, so callers can use its methods directly without
   * casting.
   */
  @NonNull
  public final AperoNativeAdView aperoNativeAds;

  @NonNull
  public final ImageView backArrow;

  /**
   * Typed as a ConstraintLayout rather than a Button, so any click handling uses plain View
   * methods.
   */
  @NonNull
  public final ConstraintLayout btnTurnOnOFF;

  @NonNull
  public final ConstraintLayout contsratntOne;

  @NonNull
  public final ConstraintLayout cvName;

  @NonNull
  public final ConstraintLayout cvRingerMode;

  @NonNull
  public final ConstraintLayout cvSilentMode;

  @NonNull
  public final ConstraintLayout cvUnknownNumber;

  @NonNull
  public final ConstraintLayout cvVibrateMode;

  @NonNull
  public final TextView e;

  @NonNull
  public final ConstraintLayout firstLayoutSix;

  /**
   * Guidelines are held like any other view; bind requires them even though they draw nothing, so
   * removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline five;

  @NonNull
  public final Guideline four;

  @NonNull
  public final Guideline last;

  @NonNull
  public final Guideline lastEbd;

  @NonNull
  public final ConstraintLayout main1;

  @NonNull
  public final ConstraintLayout main2;

  @NonNull
  public final ConstraintLayout main3;

  @NonNull
  public final ConstraintLayout main4;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * A plain FrameLayout, separate from aperoNativeAds; the binding puts nothing inside it.
   */
  @NonNull
  public final FrameLayout nativeId;

  @NonNull
  public final Guideline one;

  @NonNull
  public final Button save;

  /**
   * Both edit fields are bound at creation, but their text is whatever the user has typed when a
   * caller reads it, not a value captured here.
   */
  @NonNull
  public final EditText saveafter;

  @NonNull
  public final EditText savebefore;

  /**
   * Range and progress are not set here; they come from the layout or from later calls by the
   * caller.
   */
  @NonNull
  public final SeekBar seekBarRepeat;

  @NonNull
  public final ConstraintLayout test;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final Guideline three;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final Guideline two;

  /**
   * Private and reached only from bind, with thirty-seven arguments: the root first, then each
   * view in the same order as the fields.
   */
  private DesignAnnouncerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announcerActionBarId, @NonNull AperoNativeAdView aperoNativeAds,
      @NonNull ImageView backArrow, @NonNull ConstraintLayout btnTurnOnOFF,
      @NonNull ConstraintLayout contsratntOne, @NonNull ConstraintLayout cvName,
      @NonNull ConstraintLayout cvRingerMode, @NonNull ConstraintLayout cvSilentMode,
      @NonNull ConstraintLayout cvUnknownNumber, @NonNull ConstraintLayout cvVibrateMode,
      @NonNull TextView e, @NonNull ConstraintLayout firstLayoutSix, @NonNull Guideline five,
      @NonNull Guideline four, @NonNull Guideline last, @NonNull Guideline lastEbd,
      @NonNull ConstraintLayout main1, @NonNull ConstraintLayout main2,
      @NonNull ConstraintLayout main3, @NonNull ConstraintLayout main4,
      @NonNull LinearLayout mainLayout, @NonNull FrameLayout nativeId, @NonNull Guideline one,
      @NonNull Button save, @NonNull EditText saveafter, @NonNull EditText savebefore,
      @NonNull SeekBar seekBarRepeat, @NonNull ConstraintLayout test, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView textMain, @NonNull Guideline three,
      @NonNull TextView tv, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull Guideline two) {
    this.rootView = rootView;
    this.announcerActionBarId = announcerActionBarId;
    this.aperoNativeAds = aperoNativeAds;
    this.backArrow = backArrow;
    this.btnTurnOnOFF = btnTurnOnOFF;
    this.contsratntOne = contsratntOne;
    this.cvName = cvName;
    this.cvRingerMode = cvRingerMode;
    this.cvSilentMode = cvSilentMode;
    this.cvUnknownNumber = cvUnknownNumber;
    this.cvVibrateMode = cvVibrateMode;
    this.e = e;
    this.firstLayoutSix = firstLayoutSix;
    this.five = five;
    this.four = four;
    this.last = last;
    this.lastEbd = lastEbd;
    this.main1 = main1;
    this.main2 = main2;
    this.main3 = main3;
    this.main4 = main4;
    this.mainLayout = mainLayout;
    this.nativeId = nativeId;
    this.one = one;
    this.save = save;
    this.saveafter = saveafter;
    this.savebefore = savebefore;
    this.seekBarRepeat = seekBarRepeat;
    this.test = test;
    this.text1 = text1;
    this.text2 = text2;
    this.textMain = textMain;
    this.three = three;
    this.tv = tv;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.two = two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignAnnouncerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignAnnouncerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only shapes layout
    // params. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.design_announcer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignAnnouncerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup below sets id before searching. A null result breaks straight to the error
    // path, and id still names the view that was not found.
    missingId: {
      id = R.id.announcer_action_bar_id;
      TextView announcerActionBarId = rootView.findViewById(id);
      if (announcerActionBarId == null) {
        break missingId;
      }

      id = R.id.aperoNativeAds;
      // The result is checked against AperoNativeAdView at assignment, so a different view class
      // under this id throws ClassCastException instead of breaking out.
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
      // findViewById searches the root and every descendant, so nesting depth inside the layout
      // does not matter.
      ConstraintLayout btnTurnOnOFF = rootView.findViewById(id);
      if (btnTurnOnOFF == null) {
        break missingId;
      }

      id = R.id.contsratnt_one;
      ConstraintLayout contsratntOne = rootView.findViewById(id);
      if (contsratntOne == null) {
        break missingId;
      }

      id = R.id.cvName;
      ConstraintLayout cvName = rootView.findViewById(id);
      if (cvName == null) {
        break missingId;
      }

      id = R.id.cvRingerMode;
      ConstraintLayout cvRingerMode = rootView.findViewById(id);
      if (cvRingerMode == null) {
        break missingId;
      }

      id = R.id.cvSilentMode;
      ConstraintLayout cvSilentMode = rootView.findViewById(id);
      if (cvSilentMode == null) {
        break missingId;
      }

      id = R.id.cvUnknownNumber;
      ConstraintLayout cvUnknownNumber = rootView.findViewById(id);
      if (cvUnknownNumber == null) {
        break missingId;
      }

      id = R.id.cvVibrateMode;
      ConstraintLayout cvVibrateMode = rootView.findViewById(id);
      if (cvVibrateMode == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.first_layout_six;
      ConstraintLayout firstLayoutSix = rootView.findViewById(id);
      if (firstLayoutSix == null) {
        break missingId;
      }

      id = R.id.five;
      // Each guideline is checked for null like the visible views, so a layout without it stops
      // bind here.
      Guideline five = rootView.findViewById(id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      Guideline four = rootView.findViewById(id);
      if (four == null) {
        break missingId;
      }

      id = R.id.last;
      Guideline last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.last_ebd;
      Guideline lastEbd = rootView.findViewById(id);
      if (lastEbd == null) {
        break missingId;
      }

      id = R.id.main_1;
      ConstraintLayout main1 = rootView.findViewById(id);
      if (main1 == null) {
        break missingId;
      }

      id = R.id.main_2;
      ConstraintLayout main2 = rootView.findViewById(id);
      if (main2 == null) {
        break missingId;
      }

      id = R.id.main_3;
      ConstraintLayout main3 = rootView.findViewById(id);
      if (main3 == null) {
        break missingId;
      }

      id = R.id.main_4;
      ConstraintLayout main4 = rootView.findViewById(id);
      if (main4 == null) {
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

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveafter;
      EditText saveafter = rootView.findViewById(id);
      if (saveafter == null) {
        break missingId;
      }

      id = R.id.savebefore;
      EditText savebefore = rootView.findViewById(id);
      if (savebefore == null) {
        break missingId;
      }

      id = R.id.seek_bar_repeat;
      // If this view exists under the id but is not a SeekBar, the typed assignment throws
      // ClassCastException instead of reporting a missing view.
      SeekBar seekBarRepeat = rootView.findViewById(id);
      if (seekBarRepeat == null) {
        break missingId;
      }

      id = R.id.test;
      ConstraintLayout test = rootView.findViewById(id);
      if (test == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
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

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.two;
      // Last of the thirty-six lookups; only after it succeeds is construction reached.
      Guideline two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type fails
      // with ClassCastException after all children were found.
      return new DesignAnnouncerBinding((ConstraintLayout) rootView, announcerActionBarId,
          aperoNativeAds, backArrow, btnTurnOnOFF, contsratntOne, cvName, cvRingerMode, cvSilentMode,
          cvUnknownNumber, cvVibrateMode, e, firstLayoutSix, five, four, last, lastEbd, main1, main2,
          main3, main4, mainLayout, nativeId, one, save, saveafter, savebefore, seekBarRepeat, test,
          text1, text2, textMain, three, tv, tv2, tv3, two);
    }
    // Reached only through a break. The id is turned into its resource name, so the message points
    // at the first missing view in lookup order, for example announcer_action_bar_id if it is
    // absent, since it is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
