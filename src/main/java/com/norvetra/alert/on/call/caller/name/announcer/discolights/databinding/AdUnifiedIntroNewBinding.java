/*
 * Gives typed access to the ad_unified_intro_new layout, whose root is a NativeAdView holding an
 * icon ImageView, body and headline TextViews, a call-to-action Button, two ConstraintLayout
 * containers and a FrameLayout. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing tree to bind, and both paths end in bind. bind checks the seven
 * children in declaration order and returns a binding only when all are found; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdUnifiedIntroNewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ConstraintLayout adLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final FrameLayout iconLayout;

  private AdUnifiedIntroNewBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull ConstraintLayout adLayout, @NonNull ConstraintLayout descriptionLayout,
      @NonNull FrameLayout iconLayout) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLayout = adLayout;
    this.descriptionLayout = descriptionLayout;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedIntroNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedIntroNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the inflated NativeAdView rather than parent,
    // so bind receives the layout root even when attaching is requested.
    View root = inflater.inflate(R.layout.ad_unified_intro_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedIntroNewBinding bind(@NonNull View rootView) {
    int id;
    // Example trace: if the tree lacks ad_call_to_action, the first two lookups succeed, id is set
    // to R.id.ad_call_to_action, that lookup yields null, and the break skips the return so the
    // throw reports that id.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adLayout;
      ConstraintLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      ConstraintLayout descriptionLayout = rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      FrameLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a NativeAdView; another root type throws
      // ClassCastException.
      return new AdUnifiedIntroNewBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adLayout, descriptionLayout, iconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
