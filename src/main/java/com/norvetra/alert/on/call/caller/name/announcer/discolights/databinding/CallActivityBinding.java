/*
 * Wraps the call_activity layout so callers get typed references to its twelve required child
 * views and its ConstraintLayout root. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up every view by id and throws on the first one it cannot find. Otherwise it
 * builds the instance through the private constructor, so every public field of a returned binding
 * is non-null. The included main_call_layout is exposed as its own DesignIncomingCallBinding
 * rather than as a plain View.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class CallActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final TextView callInfo;

  @NonNull
  public final LinearLayout fullanswerhanglayout;

  @NonNull
  public final LinearLayout fullhanglayout;

  @NonNull
  public final ImageView hangup;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final RelativeLayout incallscreen;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds a nested binding, so the included layout's children are reached through this object's
   * own fields.
   */
  @NonNull
  public final DesignIncomingCallBinding mainCallLayout;

  @NonNull
  public final ImageView middlehangup;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Chronometer simpleChronometer;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a view.
   */
  private CallActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView answer,
      @NonNull TextView callInfo, @NonNull LinearLayout fullanswerhanglayout,
      @NonNull LinearLayout fullhanglayout, @NonNull ImageView hangup,
      @NonNull ImageView imageBackground, @NonNull RelativeLayout incallscreen,
      @NonNull LinearLayout linearLayout, @NonNull DesignIncomingCallBinding mainCallLayout,
      @NonNull ImageView middlehangup, @NonNull ImageView profileImage,
      @NonNull Chronometer simpleChronometer) {
    this.rootView = rootView;
    this.answer = answer;
    this.callInfo = callInfo;
    this.fullanswerhanglayout = fullanswerhanglayout;
    this.fullhanglayout = fullhanglayout;
    this.hangup = hangup;
    this.imageBackground = imageBackground;
    this.incallscreen = incallscreen;
    this.linearLayout = linearLayout;
    this.mainCallLayout = mainCallLayout;
    this.middlehangup = middlehangup;
    this.profileImage = profileImage;
    this.simpleChronometer = simpleChronometer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching
    // happens below when asked. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.call_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a null result that breaks out leaves id
    // holding exactly that view's id for the error below.
    missingId: {
      id = R.id.answer;
      ImageView answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.callInfo;
      TextView callInfo = rootView.findViewById(id);
      if (callInfo == null) {
        break missingId;
      }

      id = R.id.fullanswerhanglayout;
      LinearLayout fullanswerhanglayout = rootView.findViewById(id);
      if (fullanswerhanglayout == null) {
        break missingId;
      }

      id = R.id.fullhanglayout;
      LinearLayout fullhanglayout = rootView.findViewById(id);
      if (fullhanglayout == null) {
        break missingId;
      }

      id = R.id.hangup;
      ImageView hangup = rootView.findViewById(id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.incallscreen;
      RelativeLayout incallscreen = rootView.findViewById(id);
      if (incallscreen == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_call_layout;
      View mainCallLayout = rootView.findViewById(id);
      if (mainCallLayout == null) {
        break missingId;
      }
      // Runs as soon as the included view is found, so any exception from the nested bind surfaces
      // before the later lookups are tried.
      DesignIncomingCallBinding binding_mainCallLayout = DesignIncomingCallBinding.bind(mainCallLayout);

      id = R.id.middlehangup;
      ImageView middlehangup = rootView.findViewById(id);
      if (middlehangup == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.simpleChronometer;
      Chronometer simpleChronometer = rootView.findViewById(id);
      if (simpleChronometer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView holds every id but is not itself a ConstraintLayout.
      return new CallActivityBinding((ConstraintLayout) rootView, answer, callInfo,
          fullanswerhanglayout, fullhanglayout, hangup, imageBackground, incallscreen, linearLayout,
          binding_mainCallLayout, middlehangup, profileImage, simpleChronometer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so if answer and callInfo are both absent, the message names answer, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
