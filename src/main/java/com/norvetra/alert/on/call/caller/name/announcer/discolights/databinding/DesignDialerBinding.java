/*
 * Gives typed access to the views of the design_dialer layout: the back and dial images, twelve
 * buttons, four numbered linear layouts, mainLine, the text area and the root. Both inflate
 * overloads build the view tree and end in bind, and bind can also be called directly on a view
 * that already exists. bind resolves every required ID under the root and calls the private
 * constructor only after all of them are found, so an instance never holds a null view. The root
 * must be a RelativeLayout, and it is exposed twice, through getRoot and through relativethem.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class DesignDialerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn10;

  @NonNull
  public final Button btn11;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final ImageView dial;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final LinearLayout lin4;

  @NonNull
  public final LinearLayout mainLine;

  /**
   * This field is never looked up by ID; bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout relativethem;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout textlinearlayout;

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores the
   * references without checking them and relies on bind having rejected any missing view.
   */
  private DesignDialerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button btn0, @NonNull Button btn1, @NonNull Button btn10, @NonNull Button btn11,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5,
      @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8, @NonNull Button btn9,
      @NonNull ImageView dial, @NonNull LinearLayout lin1, @NonNull LinearLayout lin2,
      @NonNull LinearLayout lin3, @NonNull LinearLayout lin4, @NonNull LinearLayout mainLine,
      @NonNull RelativeLayout relativethem, @NonNull TextView text,
      @NonNull LinearLayout textlinearlayout) {
    this.rootView = rootView;
    this.back = back;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.dial = dial;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.mainLine = mainLine;
    this.relativethem = relativethem;
    this.text = text;
    this.textlinearlayout = textlinearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignDialerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own XML
    // layout attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent, when given, only supplies layout params.
    // Attaching is done separately so that inflate returns this layout's root rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.design_dialer, parent, false);
    if (attachToParent) {
      // The view is added as the parent's last child before bind runs, so it stays attached even
      // if a later lookup throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignDialerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path below, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn0;
      Button btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      // IDs are checked in name order, so btn10 and btn11 come before btn2. If btn2 and btn10 were
      // both missing, the message would name btn10.
      id = R.id.btn10;
      Button btn10 = rootView.findViewById(id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn11;
      Button btn11 = rootView.findViewById(id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = rootView.findViewById(id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = rootView.findViewById(id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = rootView.findViewById(id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = rootView.findViewById(id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.dial;
      ImageView dial = rootView.findViewById(id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      LinearLayout lin3 = rootView.findViewById(id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.lin4;
      LinearLayout lin4 = rootView.findViewById(id);
      if (lin4 == null) {
        break missingId;
      }

      id = R.id.mainLine;
      LinearLayout mainLine = rootView.findViewById(id);
      if (mainLine == null) {
        break missingId;
      }

      // There is no lookup here, so relativethem can never be the reported view. A root of another
      // type throws ClassCastException at this line, not the missing-view error.
      RelativeLayout relativethem = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textlinearlayout;
      LinearLayout textlinearlayout = rootView.findViewById(id);
      if (textlinearlayout == null) {
        break missingId;
      }

      // This line is reached only after all 21 findViewById calls return non-null. Twelve Button
      // arguments sit side by side, so swapping two of them would still compile but would wire
      // fields to the wrong buttons.
      return new DesignDialerBinding((RelativeLayout) rootView, back, btn0, btn1, btn10, btn11,
          btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, dial, lin1, lin2, lin3, lin4, mainLine,
          relativethem, text, textlinearlayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form. If the ID has no name
    // in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to handle it. When only dial is
    // absent, for example, the message ends in id/dial.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
