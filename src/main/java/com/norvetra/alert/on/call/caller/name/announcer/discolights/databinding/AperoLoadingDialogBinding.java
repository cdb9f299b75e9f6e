/*
 * Wraps the apero_loading_dialog layout, a RelativeLayout root holding a TextView and a
 * SpinKitView. The inflate overloads, and any caller with a ready tree, all go through bind. bind
 * needs both children present and otherwise throws with the name of the first id it cannot find.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ads.control.widget.spinkit.SpinKitView;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class AperoLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingDialogTv;

  @NonNull
  public final SpinKitView spinKit;

  private AperoLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingDialogTv, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.loadingDialogTv = loadingDialogTv;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AperoLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AperoLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.apero_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AperoLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, text view first; id tracks the current one, so the throw below
    // names exactly the view that was missing.
    missingId: {
      id = R.id.loading_dialog_tv;
      TextView loadingDialogTv = rootView.findViewById(id);
      if (loadingDialogTv == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws ClassCastException.
      return new AperoLoadingDialogBinding((RelativeLayout) rootView, loadingDialogTv, spinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
