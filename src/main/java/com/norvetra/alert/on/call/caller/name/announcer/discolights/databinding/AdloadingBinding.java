/*
 * Binds the adloading layout, a ConstraintLayout root holding a single ProgressBar with id pBar.
 * inflate creates the tree and passes it to bind, which returns the binding if the ProgressBar is
 * found and throws, naming pBar's id, if it is not.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class AdloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pBar;

  private AdloadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pBar) {
    this.rootView = rootView;
    this.pBar = pBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent; false goes to the inflater so the returned
    // view is the layout root, not the container.
    View root = inflater.inflate(R.layout.adloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pBar;
      ProgressBar pBar = rootView.findViewById(id);
      if (pBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdloadingBinding((ConstraintLayout) rootView, pBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
