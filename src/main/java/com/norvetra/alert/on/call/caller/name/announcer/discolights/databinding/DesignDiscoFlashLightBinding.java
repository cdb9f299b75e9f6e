/*
 * Gives typed access to six RelativeLayout fields inside the design_disco_flash_light layout,
 * whose root must be a LinearLayout. inflate creates the view tree and hands it to bind. bind
 * finds each ID and calls the private constructor only after all six are present, so every field
 * of an instance is non-null.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignDiscoFlashLightBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RelativeLayout r4;

  @NonNull
  public final RelativeLayout r5;

  @NonNull
  public final RelativeLayout r6;

  private DesignDiscoFlashLightBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout r1,
      @NonNull RelativeLayout r2, @NonNull RelativeLayout r3, @NonNull RelativeLayout r4,
      @NonNull RelativeLayout r5, @NonNull RelativeLayout r6) {
    this.rootView = rootView;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.r6 = r6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignDiscoFlashLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignDiscoFlashLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its own root. The parent only
    // contributes layout params, and attaching happens next if it was requested.
    View root = inflater.inflate(R.layout.design_disco_flash_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignDiscoFlashLightBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run from r1 to r6 in order, so if r2 and r5 are both absent, only r2 appears in
    // the message.
    missingId: {
      id = R.id.r1;
      RelativeLayout r1 = rootView.findViewById(id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = rootView.findViewById(id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      RelativeLayout r3 = rootView.findViewById(id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r4;
      RelativeLayout r4 = rootView.findViewById(id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.r5;
      RelativeLayout r5 = rootView.findViewById(id);
      if (r5 == null) {
        break missingId;
      }

      id = R.id.r6;
      RelativeLayout r6 = rootView.findViewById(id);
      if (r6 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six lookups. A root of another type that still
      // contains the IDs therefore fails here with ClassCastException.
      return new DesignDiscoFlashLightBinding((LinearLayout) rootView, r1, r2, r3, r4, r5, r6);
    }
    // The break leaves the failing ID in id, and this line converts it to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
