/*
 * Wraps the intro_slide_two layout: a ScrollView root with top and bottom images, a title and a
 * description, the same child set as the first slide. inflate inflates the XML and hands the root
 * to bind. bind looks up the four children, throws NullPointerException naming the first missing
 * one, and otherwise returns a binding whose final fields point into that tree.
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

public final class IntroSlideTwoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after every argument was checked for null.
   */
  private IntroSlideTwoBinding(@NonNull ScrollView rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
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
  public static IntroSlideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSlideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view returned is the slide root that bind expects, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.intro_slide_two, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSlideTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each lookup overwrites id before calling findViewById, so a break always leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.ivBottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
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

      // Throws ClassCastException if the root is not a ScrollView.
      return new IntroSlideTwoBinding((ScrollView) rootView, ivBottom, ivTop, tvDescription,
          tvTitle);
    }
    // Reached only when a lookup returned null; the resource name makes the missing view easy to
    // find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
