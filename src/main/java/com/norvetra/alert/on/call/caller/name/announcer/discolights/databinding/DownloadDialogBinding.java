/*
 * Binds the download_dialog layout, a CardView root with one button and the view t. inflate
 * inflates it unattached and passes the root to bind, which looks up download_button and then t.
 * bind throws a NullPointerException naming the first id it cannot find; otherwise the private
 * constructor stores both views with the root.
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

public final class DownloadDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView t;

  private DownloadDialogBinding(@NonNull CardView rootView, @NonNull Button downloadButton,
      @NonNull TextView t) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.t = t;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code below the block can report
      // exactly which view was missing.
      id = R.id.download_button;
      Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = rootView.findViewById(id);
      if (t == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView and throws ClassCastException
      // otherwise.
      return new DownloadDialogBinding((CardView) rootView, downloadButton, t);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
