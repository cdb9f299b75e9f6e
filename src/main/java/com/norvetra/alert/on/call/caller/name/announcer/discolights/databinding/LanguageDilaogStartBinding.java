/*
 * Holds only the root ConstraintLayout of the language_dilaog_start layout and exposes no child
 * views, so binding needs nothing beyond the root. Both inflate overloads end in bind, which
 * null-checks the view and casts it.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class LanguageDilaogStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LanguageDilaogStartBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDilaogStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageDilaogStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout root; attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.language_dilaog_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDilaogStartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new LanguageDilaogStartBinding((ConstraintLayout) rootView);
  }
}
