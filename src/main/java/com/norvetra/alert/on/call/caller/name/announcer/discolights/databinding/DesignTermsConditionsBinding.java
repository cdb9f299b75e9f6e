/*
 * Gives typed access to the seven child views of the design_terms_conditions layout: two Buttons,
 * a RelativeLayout and four TextViews under a ConstraintLayout root. Instances come only from
 * bind, reached directly or through the inflate methods after the tree is built. bind throws at
 * the first id it cannot find, so every field of a returned binding is set.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button Decline;

  @NonNull
  public final Button accept;

  @NonNull
  public final RelativeLayout bottomLayoutId;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t5;

  /**
   * Private so every instance passes bind's lookups; Decline and accept are both Buttons, so
   * swapping them in a call would compile but bind the wrong views.
   */
  private DesignTermsConditionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button Decline,
      @NonNull Button accept, @NonNull RelativeLayout bottomLayoutId, @NonNull TextView t1,
      @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t5) {
    this.rootView = rootView;
    this.Decline = Decline;
    this.accept = accept;
    this.bottomLayoutId = bottomLayoutId;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t5 = t5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets the new root rather than parent; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.design_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTermsConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in character-code order of the field names, so Decline, with its capital D, is
      // checked before accept; if both are absent, the reported id is R.id.Decline.
      id = R.id.Decline;
      Button Decline = rootView.findViewById(id);
      if (Decline == null) {
        break missingId;
      }

      id = R.id.accept;
      Button accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.bottom_layout_id;
      RelativeLayout bottomLayoutId = rootView.findViewById(id);
      if (bottomLayoutId == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = rootView.findViewById(id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView t5 = rootView.findViewById(id);
      if (t5 == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DesignTermsConditionsBinding((ConstraintLayout) rootView, Decline, accept,
          bottomLayoutId, t1, t2, t3, t5);
    }
    // The resource name, in package:type/entry form, tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
