/*
 * Wraps the intro_slide_three layout, a ScrollView root with a title, a description and three
 * images. As with the other slides, each inflate overload inflates and then defers to bind. bind
 * resolves five children and builds the binding only when all are present; otherwise it throws
 * with the first missing id. The constructor is private, so bind is the only way to obtain an
 * instance.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class IntroSlideThreeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBottom;

  /**
   * A second bottom image that only this slide has, so code shared across the slides cannot assume
   * the field exists on the other slide bindings.
   */
  @NonNull
  public final ImageView ivBottom1;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private IntroSlideThreeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivBottom1, @NonNull ImageView ivTop, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivBottom1 = ivBottom1;
    this.ivTop = ivTop;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSlideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes layout params; attachToRoot false keeps the returned view as the
    // slide's root.
    View root = inflater.inflate(R.layout.intro_slide_three, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlideThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run ivBottom, ivBottom1, ivTop, tvDescription, tvTitle, so if both ivBottom1 and
    // tvTitle are missing, the message names ivBottom1.
    missingId: {
      id = R.id.ivBottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivBottom1;
      ImageView ivBottom1 = rootView.findViewById(id);
      if (ivBottom1 == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new IntroSlideThreeBinding((ScrollView) rootView, ivBottom, ivBottom1, ivTop,
          tvDescription, tvTitle);
    }
    // Converts the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
