/*
 * Wraps the item_caller_theme layout, whose root is a card, and keeps typed references to its
 * three image views and three text views so callers can skip id lookups. Both inflate overloads
 * end in bind, and callers may also pass an already inflated view straight to bind. bind checks
 * the six children in a fixed order and throws with the resource name of the first one it cannot
 * find. A binding object therefore exists only when every required view was present.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class ItemCallerThemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonAnswer;

  @NonNull
  public final ImageView buttonHangup;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TextView textDisplayName;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textStatus;

  private ItemCallerThemeBinding(@NonNull CardView rootView, @NonNull ImageView buttonAnswer,
      @NonNull ImageView buttonHangup, @NonNull ImageView imageBackground,
      @NonNull TextView textDisplayName, @NonNull TextView textDuration,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.buttonAnswer = buttonAnswer;
    this.buttonHangup = buttonHangup;
    this.imageBackground = imageBackground;
    this.textDisplayName = textDisplayName;
    this.textDuration = textDuration;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallerThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallerThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_caller_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallerThemeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that failed. For
    // example, if both buttons and imageBackground exist but textDisplayName does not, the message
    // carries textDisplayName's resource name.
    missingId: {
      id = R.id.buttonAnswer;
      ImageView buttonAnswer = rootView.findViewById(id);
      if (buttonAnswer == null) {
        break missingId;
      }

      id = R.id.buttonHangup;
      ImageView buttonHangup = rootView.findViewById(id);
      if (buttonHangup == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.textDisplayName;
      TextView textDisplayName = rootView.findViewById(id);
      if (textDisplayName == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = rootView.findViewById(id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException here.
      return new ItemCallerThemeBinding((CardView) rootView, buttonAnswer, buttonHangup,
          imageBackground, textDisplayName, textDuration, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
