/*
 * Gives typed access to the billing_layout layout, a ConstraintLayout root with a Button and two
 * TextViews under the tvProductDescription and tvProductName ids. Callers inflate the layout or
 * pass an existing tree to bind. bind requires all three children and throws, naming the first
 * missing id, if any lookup fails, so a returned binding never holds a null field.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class BillingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductName;

  private BillingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView tvProductDescription, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.button = button;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, which keeps the returned view as the layout root; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.billing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: a tree with button and tvProductName but no tvProductDescription fails at the
    // second lookup, leaving id at R.id.tvProductDescription for the message.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tvProductDescription;
      TextView tvProductDescription = rootView.findViewById(id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new BillingLayoutBinding((ConstraintLayout) rootView, button, tvProductDescription,
          tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
