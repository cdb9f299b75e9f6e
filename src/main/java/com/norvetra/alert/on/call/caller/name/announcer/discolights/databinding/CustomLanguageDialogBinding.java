/*
 * Binds the custom_language_dialog layout, whose root is a CardView, to typed fields for its
 * seventeen required children: an image, six cards, two buttons, six radio buttons, a text view
 * and a scroll view. Callers either inflate through one of the two inflate overloads or pass an
 * existing tree to bind, and both routes end in bind. bind looks up each id in a fixed order and
 * throws NullPointerException naming the first one it cannot find. Only when every lookup succeeds
 * does the private constructor run, so no field of a returned binding is null. The class keeps
 * references only and adds no listeners or state of its own.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;

public final class CustomLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CardView c1;

  @NonNull
  public final CardView c2;

  @NonNull
  public final CardView c3;

  @NonNull
  public final CardView c4;

  @NonNull
  public final CardView c5;

  @NonNull
  public final CardView c6;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RadioButton englishRadio;

  @NonNull
  public final RadioButton hindiRadio;

  @NonNull
  public final RadioButton indoRadio;

  @NonNull
  public final RadioButton koreanRadio;

  @NonNull
  public final TextView lang;

  @NonNull
  public final RadioButton portugueseRadio;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final RadioButton spanishRadio;

  /**
   * Called only from bind after all seventeen lookups succeed; the arguments follow the field
   * order.
   */
  private CustomLanguageDialogBinding(@NonNull CardView rootView, @NonNull ImageView appIcon,
      @NonNull CardView c1, @NonNull CardView c2, @NonNull CardView c3, @NonNull CardView c4,
      @NonNull CardView c5, @NonNull CardView c6, @NonNull Button cancelButton,
      @NonNull Button doneButton, @NonNull RadioButton englishRadio, @NonNull RadioButton hindiRadio,
      @NonNull RadioButton indoRadio, @NonNull RadioButton koreanRadio, @NonNull TextView lang,
      @NonNull RadioButton portugueseRadio, @NonNull ScrollView scroll,
      @NonNull RadioButton spanishRadio) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.c6 = c6;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.englishRadio = englishRadio;
    this.hindiRadio = hindiRadio;
    this.indoRadio = indoRadio;
    this.koreanRadio = koreanRadio;
    this.lang = lang;
    this.portugueseRadio = portugueseRadio;
    this.scroll = scroll;
    this.spanishRadio = spanishRadio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by addView below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLanguageDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup jumps here with a single break to the error path; control can leave the
    // block normally only through the return at its end.
    missingId: {
      id = R.id.app_icon;
      // findViewById searches rootView and all its descendants, so these views need not be direct
      // children of the card.
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.c1;
      CardView c1 = rootView.findViewById(id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      CardView c2 = rootView.findViewById(id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      CardView c3 = rootView.findViewById(id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      CardView c4 = rootView.findViewById(id);
      if (c4 == null) {
        break missingId;
      }

      id = R.id.c5;
      CardView c5 = rootView.findViewById(id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.c6;
      CardView c6 = rootView.findViewById(id);
      if (c6 == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.english_radio;
      RadioButton englishRadio = rootView.findViewById(id);
      if (englishRadio == null) {
        break missingId;
      }

      id = R.id.hindi_radio;
      RadioButton hindiRadio = rootView.findViewById(id);
      if (hindiRadio == null) {
        break missingId;
      }

      id = R.id.indo_radio;
      RadioButton indoRadio = rootView.findViewById(id);
      if (indoRadio == null) {
        break missingId;
      }

      id = R.id.korean_radio;
      RadioButton koreanRadio = rootView.findViewById(id);
      if (koreanRadio == null) {
        break missingId;
      }

      id = R.id.lang;
      TextView lang = rootView.findViewById(id);
      if (lang == null) {
        break missingId;
      }

      id = R.id.portuguese_radio;
      RadioButton portugueseRadio = rootView.findViewById(id);
      if (portugueseRadio == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spanish_radio;
      RadioButton spanishRadio = rootView.findViewById(id);
      if (spanishRadio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a CardView, even when
      // every child id was found.
      return new CustomLanguageDialogBinding((CardView) rootView, appIcon, c1, c2, c3, c4, c5, c6,
          cancelButton, doneButton, englishRadio, hindiRadio, indoRadio, koreanRadio, lang,
          portugueseRadio, scroll, spanishRadio);
    }
    // Turns the stored id into its resource name so the exception identifies the first view that
    // was missing in lookup order, for example app_icon if it and every later view are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
