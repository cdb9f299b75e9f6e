/*
 * Gives typed access to the four child views of the design_splash layout, whose root is a
 * RelativeLayout: a TextView, a FragmentContainerView, an ImageView and a ProgressBar. The inflate
 * methods build the tree and pass it to bind, which fails on the first missing id, so a returned
 * binding has every field set.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView openAnimationViewId;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so every instance comes through bind after all four views are found.
   */
  private DesignSplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView openAnimationViewId,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.action = action;
    this.fragmentContainer = fragmentContainer;
    this.openAnimationViewId = openAnimationViewId;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the new root, not the parent; attaching
    // is done by hand just below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.design_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in the order action, fragmentContainer, openAnimationViewId, progressBar; if the
      // first two exist and the ImageView does not, id is R.id.open_animation_view_id when the
      // block is left.
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.open_animation_view_id;
      ImageView openAnimationViewId = rootView.findViewById(id);
      if (openAnimationViewId == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, throwing ClassCastException if the layout's outermost
      // view is another type.
      return new DesignSplashBinding((RelativeLayout) rootView, action, fragmentContainer,
          openAnimationViewId, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
