/*
 * Binds the views of the activity_terms_and_conditions layout to typed fields: two buttons, a
 * bottom RelativeLayout and four text views. inflate creates the layout without attaching it and
 * optionally adds it to the parent. bind then looks up each view and throws a NullPointerException
 * with the resource name of the first missing one.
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

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id constant R.id.Decline is capitalized, so the layout must spell the id the same way for
   * this lookup to succeed.
   */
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

  /**
   * No t4 field exists; bind looks up only t1, t2, t3 and t5, so a t4 view in the layout would not
   * be bound.
   */
  @NonNull
  public final TextView t5;

  private ActivityTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button Decline, @NonNull Button accept, @NonNull RelativeLayout bottomLayoutId,
      @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t5) {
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
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent
    // without being added. The add happens below only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On success the method returns from inside this block; falling out of it means some lookup
    // returned null.
    missingId: {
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

      return new ActivityTermsAndConditionsBinding((ConstraintLayout) rootView, Decline, accept,
          bottomLayoutId, t1, t2, t3, t5);
    }
    // For example, if t3 is absent, id still holds R.id.t3 from the last assignment, so the thrown
    // message names t3 rather than any earlier view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
