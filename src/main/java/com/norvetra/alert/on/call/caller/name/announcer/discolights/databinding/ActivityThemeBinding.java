/*
 * Holds direct references to the views of the activity_theme layout, a ConstraintLayout root
 * containing a TextView, an ImageView, a Guideline, a LinearLayout, a TabLayout and a ViewPager2.
 * Both inflate overloads build the view tree and pass its root to bind, which is also the entry
 * point for a tree inflated elsewhere. bind resolves each child by id in a fixed order and throws
 * as soon as one is absent, so any binding it returns has every field non-null. All fields are
 * final and set once by the private constructor.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityThemeBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which is typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announcerActionBarId;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announcerActionBarId, @NonNull ImageView backArrow,
      @NonNull Guideline guideline1, @NonNull LinearLayout mainLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.announcerActionBarId = announcerActionBarId;
    this.backArrow = backArrow;
    this.guideline1 = guideline1;
    this.mainLayout = mainLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout parameters suited to that container,
    // while passing false keeps the return value as the layout's own root view, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and the break jumps past the
    // return, id still names that view for the message below.
    missingId: {
      id = R.id.announcer_action_bar_id;
      TextView announcerActionBarId = rootView.findViewById(id);
      if (announcerActionBarId == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = rootView.findViewById(id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ActivityThemeBinding((ConstraintLayout) rootView, announcerActionBarId, backArrow,
          guideline1, mainLayout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
