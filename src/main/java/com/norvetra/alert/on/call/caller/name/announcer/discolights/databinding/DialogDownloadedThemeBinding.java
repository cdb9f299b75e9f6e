/*
 * Binds the dialog_downloaded_theme layout, a CardView root holding two buttons and the view t.
 * inflate inflates without attaching and delegates to bind, which finds apply_button,
 * delete_button and t in that order. bind stops at the first missing id and throws a
 * NullPointerException with that id's resource name. All fields are final and set once in the
 * private constructor, so none of them is null on a built instance.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DialogDownloadedThemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView t;

  private DialogDownloadedThemeBinding(@NonNull CardView rootView, @NonNull Button applyButton,
      @NonNull Button deleteButton, @NonNull TextView t) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.deleteButton = deleteButton;
    this.t = t;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadedThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadedThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_downloaded_theme, parent, false);
    // Attaching is done here rather than by the inflater, so a null parent with attachToParent
    // true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadedThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if apply_button and t are both missing, only apply_button is
      // reported.
      id = R.id.apply_button;
      Button applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = rootView.findViewById(id);
      if (t == null) {
        break missingId;
      }

      return new DialogDownloadedThemeBinding((CardView) rootView, applyButton, deleteButton, t);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
