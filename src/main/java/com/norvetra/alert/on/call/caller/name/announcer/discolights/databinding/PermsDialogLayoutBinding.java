/*
 * Binds the perms_dialog_layout screen, rooted in a ConstraintLayout, and holds typed references
 * to its 21 required children. These are five AppCompatButton access buttons, fourteen text views,
 * one MaterialCardView and a plain View named line2. The inflate overloads inflate the layout
 * detached, add it to the parent only when asked, and then call bind. bind searches the root for
 * each child by id in declaration order and throws with the resource name of the first one
 * missing. So either a complete binding is returned or nothing is.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.google.android.material.card.MaterialCardView;

public final class PermsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton audioBtnAccess;

  @NonNull
  public final AppCompatButton callsBtnAccess;

  @NonNull
  public final AppCompatButton cameraBtnAccess;

  @NonNull
  public final TextView cameraDesId;

  @NonNull
  public final MaterialCardView cardViewId;

  @NonNull
  public final AppCompatButton contactBtnAccess;

  @NonNull
  public final TextView contactDesId;

  @NonNull
  public final TextView forwardId;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup; the other
   * fields also need a matching class.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView locationDesId;

  @NonNull
  public final TextView notificationDesId;

  @NonNull
  public final TextView number2Id;

  @NonNull
  public final TextView number4Id;

  @NonNull
  public final TextView number5Id;

  @NonNull
  public final TextView number6Id;

  @NonNull
  public final TextView number7Id;

  @NonNull
  public final TextView permissionId;

  @NonNull
  public final TextView setupDescriptionId;

  @NonNull
  public final TextView setupTextId;

  @NonNull
  public final AppCompatButton storageBtnAccess;

  @NonNull
  public final TextView storageDesId;

  /**
   * Private; bind is the only caller and passes the 21 looked-up views in this exact order.
   */
  private PermsDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton audioBtnAccess, @NonNull AppCompatButton callsBtnAccess,
      @NonNull AppCompatButton cameraBtnAccess, @NonNull TextView cameraDesId,
      @NonNull MaterialCardView cardViewId, @NonNull AppCompatButton contactBtnAccess,
      @NonNull TextView contactDesId, @NonNull TextView forwardId, @NonNull View line2,
      @NonNull TextView locationDesId, @NonNull TextView notificationDesId,
      @NonNull TextView number2Id, @NonNull TextView number4Id, @NonNull TextView number5Id,
      @NonNull TextView number6Id, @NonNull TextView number7Id, @NonNull TextView permissionId,
      @NonNull TextView setupDescriptionId, @NonNull TextView setupTextId,
      @NonNull AppCompatButton storageBtnAccess, @NonNull TextView storageDesId) {
    this.rootView = rootView;
    this.audioBtnAccess = audioBtnAccess;
    this.callsBtnAccess = callsBtnAccess;
    this.cameraBtnAccess = cameraBtnAccess;
    this.cameraDesId = cameraDesId;
    this.cardViewId = cardViewId;
    this.contactBtnAccess = contactBtnAccess;
    this.contactDesId = contactDesId;
    this.forwardId = forwardId;
    this.line2 = line2;
    this.locationDesId = locationDesId;
    this.notificationDesId = notificationDesId;
    this.number2Id = number2Id;
    this.number4Id = number4Id;
    this.number5Id = number5Id;
    this.number6Id = number6Id;
    this.number7Id = number7Id;
    this.permissionId = permissionId;
    this.setupDescriptionId = setupDescriptionId;
    this.setupTextId = setupTextId;
    this.storageBtnAccess = storageBtnAccess;
    this.storageDesId = storageDesId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the result has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root rather than the parent.
    // Attaching with a null parent fails in addView.
    View root = inflater.inflate(R.layout.perms_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermsDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id it is about to look up, so breaking out leaves the failing id in
    // place for the message below. If the five access buttons and the card are found but forwardId
    // is not, the search stops there. line2 and everything after it are never searched, and the
    // message names forwardId.
    missingId: {
      // findViewById also checks the root itself, so a root carrying this id would be returned
      // here. It would then throw ClassCastException unless it were an AppCompatButton.
      id = R.id.audioBtnAccess;
      AppCompatButton audioBtnAccess = rootView.findViewById(id);
      if (audioBtnAccess == null) {
        break missingId;
      }

      id = R.id.callsBtnAccess;
      AppCompatButton callsBtnAccess = rootView.findViewById(id);
      if (callsBtnAccess == null) {
        break missingId;
      }

      id = R.id.cameraBtnAccess;
      AppCompatButton cameraBtnAccess = rootView.findViewById(id);
      if (cameraBtnAccess == null) {
        break missingId;
      }

      id = R.id.cameraDes_id;
      TextView cameraDesId = rootView.findViewById(id);
      if (cameraDesId == null) {
        break missingId;
      }

      // Typed as MaterialCardView; a view with this id that is a plain CardView or another class
      // fails with ClassCastException at this assignment rather than with the missing-view
      // message.
      id = R.id.cardViewId;
      MaterialCardView cardViewId = rootView.findViewById(id);
      if (cardViewId == null) {
        break missingId;
      }

      id = R.id.contactBtnAccess;
      AppCompatButton contactBtnAccess = rootView.findViewById(id);
      if (contactBtnAccess == null) {
        break missingId;
      }

      id = R.id.contactDes_id;
      TextView contactDesId = rootView.findViewById(id);
      if (contactDesId == null) {
        break missingId;
      }

      id = R.id.forwardId;
      TextView forwardId = rootView.findViewById(id);
      if (forwardId == null) {
        break missingId;
      }

      // Because the local is typed View, this step fails only when the id is absent, never on a
      // class mismatch.
      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.locationDes_id;
      TextView locationDesId = rootView.findViewById(id);
      if (locationDesId == null) {
        break missingId;
      }

      id = R.id.notificationDes_id;
      TextView notificationDesId = rootView.findViewById(id);
      if (notificationDesId == null) {
        break missingId;
      }

      // number2Id through number7Id are five separate required text views; each must exist under
      // its own id, and none is optional.
      id = R.id.number2Id;
      TextView number2Id = rootView.findViewById(id);
      if (number2Id == null) {
        break missingId;
      }

      id = R.id.number4Id;
      TextView number4Id = rootView.findViewById(id);
      if (number4Id == null) {
        break missingId;
      }

      id = R.id.number5Id;
      TextView number5Id = rootView.findViewById(id);
      if (number5Id == null) {
        break missingId;
      }

      id = R.id.number6Id;
      TextView number6Id = rootView.findViewById(id);
      if (number6Id == null) {
        break missingId;
      }

      id = R.id.number7Id;
      TextView number7Id = rootView.findViewById(id);
      if (number7Id == null) {
        break missingId;
      }

      id = R.id.permissionId;
      TextView permissionId = rootView.findViewById(id);
      if (permissionId == null) {
        break missingId;
      }

      id = R.id.setup_Description_id;
      TextView setupDescriptionId = rootView.findViewById(id);
      if (setupDescriptionId == null) {
        break missingId;
      }

      id = R.id.setup_text_id;
      TextView setupTextId = rootView.findViewById(id);
      if (setupTextId == null) {
        break missingId;
      }

      id = R.id.storageBtnAccess;
      AppCompatButton storageBtnAccess = rootView.findViewById(id);
      if (storageBtnAccess == null) {
        break missingId;
      }

      id = R.id.storageDes_id;
      TextView storageDesId = rootView.findViewById(id);
      if (storageDesId == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new PermsDialogLayoutBinding((ConstraintLayout) rootView, audioBtnAccess,
          callsBtnAccess, cameraBtnAccess, cameraDesId, cardViewId, contactBtnAccess, contactDesId,
          forwardId, line2, locationDesId, notificationDesId, number2Id, number4Id, number5Id,
          number6Id, number7Id, permissionId, setupDescriptionId, setupTextId, storageBtnAccess,
          storageDesId);
    }
    // getResourceName turns the numeric id into its full resource name so the error shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
