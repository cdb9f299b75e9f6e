/*
 * Gives typed access to the views of the design_settings_fragment layout, so callers do not repeat
 * lookups. An instance is made only through bind. bind can be called on an existing view tree, or
 * through either inflate method, which builds the tree from the layout resource and passes its
 * root to bind. bind looks up all 22 child ids and stops at the first one it cannot find, so a
 * returned binding has every field set. The layout's outermost view must be a ConstraintLayout,
 * since bind casts the root to that type.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignSettingsFragmentBinding implements ViewBinding {
  /**
   * The tree's top view, exposed through getRoot instead of a public field; it is the very object
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and never null, because bind builds no instance when any lookup
   * returns null; field names are the layout ids in camel case, so announcer_action_bar_id gives
   * announcerActionBarId.
   */
  @NonNull
  public final TextView announcerActionBarId;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ConstraintLayout constratnt1;

  @NonNull
  public final CardView incomingSmsFlashId;

  @NonNull
  public final CardView incommingCallannouncer;

  @NonNull
  public final CardView languageChanger;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The binding stores no copy of this SeekBar's progress or of any CheckBox state below; callers
   * read and set those values on the widgets themselves.
   */
  @NonNull
  public final SeekBar seekBarSpeed;

  @NonNull
  public final SeekBar seekBarTextPitch;

  @NonNull
  public final CardView settingsFlashId;

  @NonNull
  public final CheckBox smsFlashlight;

  @NonNull
  public final CheckBox switchButton;

  @NonNull
  public final CheckBox switchButton1;

  @NonNull
  public final CheckBox switchButton2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textPicth;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final CardView unknowncallannouncer;

  /**
   * Private so every instance passes through bind's checks; bind passes the views in this
   * parameter order, and swapping two of the same type, such as two CardViews, would still compile
   * but wire the wrong views.
   */
  private DesignSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announcerActionBarId, @NonNull ImageView backArrow,
      @NonNull ConstraintLayout constratnt1, @NonNull CardView incomingSmsFlashId,
      @NonNull CardView incommingCallannouncer, @NonNull CardView languageChanger,
      @NonNull RelativeLayout layout1, @NonNull LinearLayout mainLayout,
      @NonNull SeekBar seekBarSpeed, @NonNull SeekBar seekBarTextPitch,
      @NonNull CardView settingsFlashId, @NonNull CheckBox smsFlashlight,
      @NonNull CheckBox switchButton, @NonNull CheckBox switchButton1,
      @NonNull CheckBox switchButton2, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView textPicth, @NonNull TextView tv,
      @NonNull TextView tv2, @NonNull CardView unknowncallannouncer) {
    this.rootView = rootView;
    this.announcerActionBarId = announcerActionBarId;
    this.backArrow = backArrow;
    this.constratnt1 = constratnt1;
    this.incomingSmsFlashId = incomingSmsFlashId;
    this.incommingCallannouncer = incommingCallannouncer;
    this.languageChanger = languageChanger;
    this.layout1 = layout1;
    this.mainLayout = mainLayout;
    this.seekBarSpeed = seekBarSpeed;
    this.seekBarTextPitch = seekBarTextPitch;
    this.settingsFlashId = settingsFlashId;
    this.smsFlashlight = smsFlashlight;
    this.switchButton = switchButton;
    this.switchButton1 = switchButton1;
    this.switchButton2 = switchButton2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textPicth = textPicth;
    this.tv = tv;
    this.tv2 = tv2;
    this.unknowncallannouncer = unknowncallannouncer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout_ attributes
   * against, so the root gets no layout parameters from them; the three-argument form avoids this
   * when a parent is known.
   */
  @NonNull
  public static DesignSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, when given, lets the inflater compute the root's layout parameters; the root joins
   * parent only when attachToParent is true.
   */
  @NonNull
  public static DesignSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed every time because inflate with true would return the parent instead of the
    // new root; attaching is done by hand below so bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.design_settings_fragment, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in character-code order of the field names, not layout order, so when
      // several views are missing the reported one is the first in that order; for example, if
      // constratnt_1 and text_1 are both absent, the block is left with id equal to
      // R.id.constratnt_1 and no later check runs.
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

      id = R.id.constratnt_1;
      ConstraintLayout constratnt1 = rootView.findViewById(id);
      if (constratnt1 == null) {
        break missingId;
      }

      id = R.id.incoming_sms_flash_id;
      CardView incomingSmsFlashId = rootView.findViewById(id);
      if (incomingSmsFlashId == null) {
        break missingId;
      }

      id = R.id.incomming_callannouncer;
      CardView incommingCallannouncer = rootView.findViewById(id);
      if (incommingCallannouncer == null) {
        break missingId;
      }

      id = R.id.language_changer;
      CardView languageChanger = rootView.findViewById(id);
      if (languageChanger == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar_speed;
      SeekBar seekBarSpeed = rootView.findViewById(id);
      if (seekBarSpeed == null) {
        break missingId;
      }

      id = R.id.seek_bar_text_pitch;
      SeekBar seekBarTextPitch = rootView.findViewById(id);
      if (seekBarTextPitch == null) {
        break missingId;
      }

      id = R.id.settings_flash_id;
      CardView settingsFlashId = rootView.findViewById(id);
      if (settingsFlashId == null) {
        break missingId;
      }

      id = R.id.sms_flashlight;
      CheckBox smsFlashlight = rootView.findViewById(id);
      if (smsFlashlight == null) {
        break missingId;
      }

      id = R.id.switch_button;
      CheckBox switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_button1;
      CheckBox switchButton1 = rootView.findViewById(id);
      if (switchButton1 == null) {
        break missingId;
      }

      id = R.id.switch_button2;
      CheckBox switchButton2 = rootView.findViewById(id);
      if (switchButton2 == null) {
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

      id = R.id.text_3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_picth;
      TextView textPicth = rootView.findViewById(id);
      if (textPicth == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.unknowncallannouncer;
      CardView unknowncallannouncer = rootView.findViewById(id);
      if (unknowncallannouncer == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DesignSettingsFragmentBinding((ConstraintLayout) rootView, announcerActionBarId,
          backArrow, constratnt1, incomingSmsFlashId, incommingCallannouncer, languageChanger,
          layout1, mainLayout, seekBarSpeed, seekBarTextPitch, settingsFlashId, smsFlashlight,
          switchButton, switchButton1, switchButton2, text1, text2, text3, textPicth, tv, tv2,
          unknowncallannouncer);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException at bind time, before any caller could
    // dereference a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
