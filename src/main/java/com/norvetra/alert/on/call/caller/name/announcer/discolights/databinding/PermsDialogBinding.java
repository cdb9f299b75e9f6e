/*
 * Binds the perms_dialog layout, rooted in a LinearLayout, and holds four TextViews: body,
 * heading, cancel and ok. Both inflate overloads inflate detached, attach by hand if asked and
 * pass the root to bind. bind finds the four text views by id in turn and throws with the name of
 * the first one missing, so a returned binding never holds a null field.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class PermsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionDialogBodyId;

  @NonNull
  public final TextView permissionDialogCancelId;

  @NonNull
  public final TextView permissionDialogHeadingId;

  @NonNull
  public final TextView permissionDialogOkId;

  private PermsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionDialogBodyId, @NonNull TextView permissionDialogCancelId,
      @NonNull TextView permissionDialogHeadingId, @NonNull TextView permissionDialogOkId) {
    this.rootView = rootView;
    this.permissionDialogBodyId = permissionDialogBodyId;
    this.permissionDialogCancelId = permissionDialogCancelId;
    this.permissionDialogHeadingId = permissionDialogHeadingId;
    this.permissionDialogOkId = permissionDialogOkId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflater from returning the parent, so bind gets the
    // layout root. The manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.perms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run body, cancel, heading, ok, and id is updated before each one. If body and cancel
    // exist but heading does not, the loop stops at heading. The ok view is never searched, and
    // the thrown message names heading.
    missingId: {
      id = R.id.permission_dialog_body_id;
      TextView permissionDialogBodyId = rootView.findViewById(id);
      if (permissionDialogBodyId == null) {
        break missingId;
      }

      id = R.id.permission_dialog_cancel_id;
      TextView permissionDialogCancelId = rootView.findViewById(id);
      if (permissionDialogCancelId == null) {
        break missingId;
      }

      id = R.id.permission_dialog_heading_id;
      TextView permissionDialogHeadingId = rootView.findViewById(id);
      if (permissionDialogHeadingId == null) {
        break missingId;
      }

      id = R.id.permission_dialog_ok_id;
      TextView permissionDialogOkId = rootView.findViewById(id);
      if (permissionDialogOkId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException even when all four children exist.
      return new PermsDialogBinding((LinearLayout) rootView, permissionDialogBodyId,
          permissionDialogCancelId, permissionDialogHeadingId, permissionDialogOkId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
