/*
 * Binds the views of the activity_home layout to typed fields so callers reach them without doing
 * their own lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up every required view by id and throws a NullPointerException naming the first one that
 * is absent; otherwise it passes all of them to the private constructor. A returned instance
 * therefore holds non-null references for its whole life, and none of its fields change after
 * construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ads.control.ads.nativeAds.AperoNativeAdView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout root
 * through getRoot.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view, stored after bind has cast the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type comes from the com.ads.control library; like every public field here, it was checked
   * non-null in bind before the constructor ran.
   */
  @NonNull
  public final AperoNativeAdView aperoNativeAds;

  @NonNull
  public final ImageView batteryStatusIcon;

  @NonNull
  public final ImageView blinkingFlashLightIcon;

  @NonNull
  public final ImageView callerAnnouncerIcon;

  @NonNull
  public final ConstraintLayout cvBatteryAnnouncer;

  @NonNull
  public final ConstraintLayout cvBlinkingDisco;

  @NonNull
  public final ConstraintLayout cvCallerNameAnnouncer;

  @NonNull
  public final ConstraintLayout cvFlashBlinking;

  @NonNull
  public final ConstraintLayout cvIncomingCallTheme;

  @NonNull
  public final ConstraintLayout cvSmsNameAnnouncer;

  @NonNull
  public final ConstraintLayout cvWhatsappCallAnnouncer;

  @NonNull
  public final TextView dashboardActionbarId;

  @NonNull
  public final ImageView discoIcon;

  /**
   * Seven Guideline fields follow, each bound from its own id, such as guideline_25. bind treats
   * them as required just like the visible views, so removing one from the layout makes binding
   * throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline5h;

  @NonNull
  public final Guideline guideline5v;

  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final Guideline guideline95v;

  @NonNull
  public final ImageView incomingCallIcon;

  @NonNull
  public final FrameLayout nativeId;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ConstraintLayout settingsId;

  @NonNull
  public final ImageView smsAnnouncerIcon;

  @NonNull
  public final ImageView whatsappIcon;

  /**
   * Private, so bind is the only way to build an instance, and that is what guarantees every
   * argument has passed its null check. The parameter order must match the single call in bind.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AperoNativeAdView aperoNativeAds, @NonNull ImageView batteryStatusIcon,
      @NonNull ImageView blinkingFlashLightIcon, @NonNull ImageView callerAnnouncerIcon,
      @NonNull ConstraintLayout cvBatteryAnnouncer, @NonNull ConstraintLayout cvBlinkingDisco,
      @NonNull ConstraintLayout cvCallerNameAnnouncer, @NonNull ConstraintLayout cvFlashBlinking,
      @NonNull ConstraintLayout cvIncomingCallTheme, @NonNull ConstraintLayout cvSmsNameAnnouncer,
      @NonNull ConstraintLayout cvWhatsappCallAnnouncer, @NonNull TextView dashboardActionbarId,
      @NonNull ImageView discoIcon, @NonNull Guideline guideline, @NonNull Guideline guideline25,
      @NonNull Guideline guideline50, @NonNull Guideline guideline5h, @NonNull Guideline guideline5v,
      @NonNull Guideline guideline75, @NonNull Guideline guideline95v,
      @NonNull ImageView incomingCallIcon, @NonNull FrameLayout nativeId,
      @NonNull ImageView settingsIcon, @NonNull ConstraintLayout settingsId,
      @NonNull ImageView smsAnnouncerIcon, @NonNull ImageView whatsappIcon) {
    this.rootView = rootView;
    this.aperoNativeAds = aperoNativeAds;
    this.batteryStatusIcon = batteryStatusIcon;
    this.blinkingFlashLightIcon = blinkingFlashLightIcon;
    this.callerAnnouncerIcon = callerAnnouncerIcon;
    this.cvBatteryAnnouncer = cvBatteryAnnouncer;
    this.cvBlinkingDisco = cvBlinkingDisco;
    this.cvCallerNameAnnouncer = cvCallerNameAnnouncer;
    this.cvFlashBlinking = cvFlashBlinking;
    this.cvIncomingCallTheme = cvIncomingCallTheme;
    this.cvSmsNameAnnouncer = cvSmsNameAnnouncer;
    this.cvWhatsappCallAnnouncer = cvWhatsappCallAnnouncer;
    this.dashboardActionbarId = dashboardActionbarId;
    this.discoIcon = discoIcon;
    this.guideline = guideline;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline5h = guideline5h;
    this.guideline5v = guideline5v;
    this.guideline75 = guideline75;
    this.guideline95v = guideline95v;
    this.incomingCallIcon = incomingCallIcon;
    this.nativeId = nativeId;
    this.settingsIcon = settingsIcon;
    this.settingsId = settingsId;
    this.smsAnnouncerIcon = smsAnnouncerIcon;
    this.whatsappIcon = whatsappIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is attached to nothing.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so inflate returns the layout's own
    // root rather than parent. Passing parent still gives the root layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // The root is added to parent before bind runs, so if bind then throws, the view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view is searched along with its descendants, and it must itself be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, while the success
    // path returns from inside it, so the code after the block runs only on failure. The label
    // shares its name with a local declared later, which Java allows because labels live in their
    // own namespace.
    missingId: {
      id = R.id.aperoNativeAds;
      // findViewById returns whatever view has this id. If that view is not an AperoNativeAdView,
      // the assignment throws ClassCastException instead of the missing-view error.
      AperoNativeAdView aperoNativeAds = rootView.findViewById(id);
      if (aperoNativeAds == null) {
        break missingId;
      }

      id = R.id.battery_status_icon;
      ImageView batteryStatusIcon = rootView.findViewById(id);
      if (batteryStatusIcon == null) {
        break missingId;
      }

      id = R.id.blinking_flash_light_icon;
      ImageView blinkingFlashLightIcon = rootView.findViewById(id);
      if (blinkingFlashLightIcon == null) {
        break missingId;
      }

      id = R.id.caller_announcer_icon;
      ImageView callerAnnouncerIcon = rootView.findViewById(id);
      if (callerAnnouncerIcon == null) {
        break missingId;
      }

      id = R.id.cvBatteryAnnouncer;
      ConstraintLayout cvBatteryAnnouncer = rootView.findViewById(id);
      if (cvBatteryAnnouncer == null) {
        break missingId;
      }

      id = R.id.cvBlinkingDisco;
      ConstraintLayout cvBlinkingDisco = rootView.findViewById(id);
      if (cvBlinkingDisco == null) {
        break missingId;
      }

      id = R.id.cvCallerNameAnnouncer;
      ConstraintLayout cvCallerNameAnnouncer = rootView.findViewById(id);
      if (cvCallerNameAnnouncer == null) {
        break missingId;
      }

      id = R.id.cvFlashBlinking;
      ConstraintLayout cvFlashBlinking = rootView.findViewById(id);
      if (cvFlashBlinking == null) {
        break missingId;
      }

      id = R.id.cvIncomingCallTheme;
      ConstraintLayout cvIncomingCallTheme = rootView.findViewById(id);
      if (cvIncomingCallTheme == null) {
        break missingId;
      }

      id = R.id.cvSmsNameAnnouncer;
      ConstraintLayout cvSmsNameAnnouncer = rootView.findViewById(id);
      if (cvSmsNameAnnouncer == null) {
        break missingId;
      }

      id = R.id.cvWhatsappCallAnnouncer;
      ConstraintLayout cvWhatsappCallAnnouncer = rootView.findViewById(id);
      if (cvWhatsappCallAnnouncer == null) {
        break missingId;
      }

      id = R.id.dashboard_actionbar_id;
      TextView dashboardActionbarId = rootView.findViewById(id);
      if (dashboardActionbarId == null) {
        break missingId;
      }

      id = R.id.disco_icon;
      ImageView discoIcon = rootView.findViewById(id);
      if (discoIcon == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence, so when several views are missing only the first is
      // reported. For example, if both guideline and whatsapp_icon are absent, the message names
      // guideline.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_25;
      Guideline guideline25 = rootView.findViewById(id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline_5h;
      Guideline guideline5h = rootView.findViewById(id);
      if (guideline5h == null) {
        break missingId;
      }

      id = R.id.guideline_5v;
      Guideline guideline5v = rootView.findViewById(id);
      if (guideline5v == null) {
        break missingId;
      }

      id = R.id.guideline_75;
      Guideline guideline75 = rootView.findViewById(id);
      if (guideline75 == null) {
        break missingId;
      }

      id = R.id.guideline_95v;
      Guideline guideline95v = rootView.findViewById(id);
      if (guideline95v == null) {
        break missingId;
      }

      id = R.id.incoming_call_icon;
      ImageView incomingCallIcon = rootView.findViewById(id);
      if (incomingCallIcon == null) {
        break missingId;
      }

      id = R.id.native_id;
      FrameLayout nativeId = rootView.findViewById(id);
      if (nativeId == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageView settingsIcon = rootView.findViewById(id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settings_id;
      ConstraintLayout settingsId = rootView.findViewById(id);
      if (settingsId == null) {
        break missingId;
      }

      id = R.id.sms_announcer_icon;
      ImageView smsAnnouncerIcon = rootView.findViewById(id);
      if (smsAnnouncerIcon == null) {
        break missingId;
      }

      id = R.id.whatsapp_icon;
      ImageView whatsappIcon = rootView.findViewById(id);
      if (whatsappIcon == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Because the cast of rootView happens here, a root
      // that is not a ConstraintLayout surfaces only after every required view was found.
      return new ActivityHomeBinding((ConstraintLayout) rootView, aperoNativeAds, batteryStatusIcon,
          blinkingFlashLightIcon, callerAnnouncerIcon, cvBatteryAnnouncer, cvBlinkingDisco,
          cvCallerNameAnnouncer, cvFlashBlinking, cvIncomingCallTheme, cvSmsNameAnnouncer,
          cvWhatsappCallAnnouncer, dashboardActionbarId, discoIcon, guideline, guideline25,
          guideline50, guideline5h, guideline5v, guideline75, guideline95v, incomingCallIcon,
          nativeId, settingsIcon, settingsId, smsAnnouncerIcon, whatsappIcon);
    }
    // id still holds the value set just before the failing lookup. For example, if disco_icon is
    // absent, id equals R.id.disco_icon, and getResourceName yields a full name ending in
    // id/disco_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception rather than a null field, so a missing view can only be detected by
    // catching it; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
