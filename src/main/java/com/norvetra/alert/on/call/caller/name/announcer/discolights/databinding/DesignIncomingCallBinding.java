/*
 * Gives typed access to fifteen views of the design_incoming_call layout: linear layouts, text
 * views and paired on and off images whose IDs include addcall, bluetooth, hold, keypad, mute and
 * speaker. Both inflate overloads hand the new tree to bind. bind resolves each ID under a
 * LinearLayout root and returns an instance only when all fifteen are present. The class sets no
 * visibility or state itself, so which image of each pair is shown is left to the code holding the
 * binding. The fields are final and set once, so later reads need no further lookups.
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
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignIncomingCallBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addcall;

  @NonNull
  public final TextView blueoothtxt;

  @NonNull
  public final LinearLayout bluetooth;

  @NonNull
  public final TextView calladdtxt;

  @NonNull
  public final LinearLayout hold;

  @NonNull
  public final TextView holdtxt;

  @NonNull
  public final ImageView keypad;

  @NonNull
  public final LinearLayout keypadlinearid;

  @NonNull
  public final TextView keypadtxt;

  /**
   * mutebtnoff and mutebtnon are separate ImageViews that bind looks up independently, and nothing
   * here keeps them in step.
   */
  @NonNull
  public final ImageView mutebtnoff;

  @NonNull
  public final ImageView mutebtnon;

  /**
   * This is a LinearLayout, while the similarly named mutebtnoff and mutebtnon are ImageViews.
   */
  @NonNull
  public final LinearLayout mutebuttonoff;

  /**
   * The field and the ID share the spelling spakerbutton. bind looks up R.id.spakerbutton, so the
   * layout must keep exactly that name.
   */
  @NonNull
  public final LinearLayout spakerbutton;

  @NonNull
  public final ImageView speakerbtnoff;

  @NonNull
  public final ImageView speakerbtnon;

  private DesignIncomingCallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addcall,
      @NonNull TextView blueoothtxt, @NonNull LinearLayout bluetooth,
      @NonNull TextView calladdtxt, @NonNull LinearLayout hold, @NonNull TextView holdtxt,
      @NonNull ImageView keypad, @NonNull LinearLayout keypadlinearid,
      @NonNull TextView keypadtxt, @NonNull ImageView mutebtnoff, @NonNull ImageView mutebtnon,
      @NonNull LinearLayout mutebuttonoff, @NonNull LinearLayout spakerbutton,
      @NonNull ImageView speakerbtnoff, @NonNull ImageView speakerbtnon) {
    this.rootView = rootView;
    this.addcall = addcall;
    this.blueoothtxt = blueoothtxt;
    this.bluetooth = bluetooth;
    this.calladdtxt = calladdtxt;
    this.hold = hold;
    this.holdtxt = holdtxt;
    this.keypad = keypad;
    this.keypadlinearid = keypadlinearid;
    this.keypadtxt = keypadtxt;
    this.mutebtnoff = mutebtnoff;
    this.mutebtnon = mutebtnon;
    this.mutebuttonoff = mutebuttonoff;
    this.spakerbutton = spakerbutton;
    this.speakerbtnoff = speakerbtnoff;
    this.speakerbtnon = speakerbtnon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this layout's root rather than the parent. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.design_incoming_call, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so it stays in the parent even if a lookup then
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignIncomingCallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // If only speakerbtnon, the last ID, is missing, all fourteen earlier lookups still run before
    // the error is raised.
    missingId: {
      id = R.id.addcall;
      LinearLayout addcall = rootView.findViewById(id);
      if (addcall == null) {
        break missingId;
      }

      id = R.id.blueoothtxt;
      TextView blueoothtxt = rootView.findViewById(id);
      if (blueoothtxt == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      LinearLayout bluetooth = rootView.findViewById(id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.calladdtxt;
      TextView calladdtxt = rootView.findViewById(id);
      if (calladdtxt == null) {
        break missingId;
      }

      id = R.id.hold;
      LinearLayout hold = rootView.findViewById(id);
      if (hold == null) {
        break missingId;
      }

      id = R.id.holdtxt;
      TextView holdtxt = rootView.findViewById(id);
      if (holdtxt == null) {
        break missingId;
      }

      id = R.id.keypad;
      ImageView keypad = rootView.findViewById(id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.keypadlinearid;
      LinearLayout keypadlinearid = rootView.findViewById(id);
      if (keypadlinearid == null) {
        break missingId;
      }

      id = R.id.keypadtxt;
      TextView keypadtxt = rootView.findViewById(id);
      if (keypadtxt == null) {
        break missingId;
      }

      id = R.id.mutebtnoff;
      ImageView mutebtnoff = rootView.findViewById(id);
      if (mutebtnoff == null) {
        break missingId;
      }

      id = R.id.mutebtnon;
      ImageView mutebtnon = rootView.findViewById(id);
      if (mutebtnon == null) {
        break missingId;
      }

      id = R.id.mutebuttonoff;
      LinearLayout mutebuttonoff = rootView.findViewById(id);
      if (mutebuttonoff == null) {
        break missingId;
      }

      id = R.id.spakerbutton;
      LinearLayout spakerbutton = rootView.findViewById(id);
      if (spakerbutton == null) {
        break missingId;
      }

      id = R.id.speakerbtnoff;
      ImageView speakerbtnoff = rootView.findViewById(id);
      if (speakerbtnoff == null) {
        break missingId;
      }

      id = R.id.speakerbtnon;
      ImageView speakerbtnon = rootView.findViewById(id);
      if (speakerbtnon == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Six LinearLayouts, four TextViews and
      // five ImageViews are passed, so swapping two of the same type would compile but wire fields
      // to the wrong views.
      return new DesignIncomingCallBinding((LinearLayout) rootView, addcall, blueoothtxt, bluetooth,
          calladdtxt, hold, holdtxt, keypad, keypadlinearid, keypadtxt, mutebtnoff, mutebtnon,
          mutebuttonoff, spakerbutton, speakerbtnoff, speakerbtnon);
    }
    // getResourceName turns the failing ID into its package:type/name form, and it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
