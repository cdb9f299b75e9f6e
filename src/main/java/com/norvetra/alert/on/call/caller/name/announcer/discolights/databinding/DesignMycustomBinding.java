/*
 * Gives typed access to the design_mycustom layout, whose root must be a ConstraintLayout.
 * activityMain is that root itself, and frameLayout is found by ID. inflate builds the tree and
 * passes it to bind, which also serves as the entry point for a view that already exists.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignMycustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * getRoot returns this same object, so either reference reaches the root.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final FrameLayout frameLayout;

  private DesignMycustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignMycustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignMycustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind sees its own root, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.design_mycustom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignMycustomBinding bind(@NonNull View rootView) {
    // The root itself is activityMain; only the frame layout has to be looked up.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException
      // without frame_layout ever being checked.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      return new DesignMycustomBinding((ConstraintLayout) rootView, activityMain, frameLayout);
    }
    // frame_layout is the only ID looked up, so when this line is reached the message always names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
