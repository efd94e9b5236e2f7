/*
 * Holds typed references to the views of a layout rooted in a ConstraintLayout, so callers can
 * reach the agreement check box, the continue button and the text and image views without repeated
 * lookups. The static bind method is the only way to get an instance. It resolves each child from
 * the given root and stops at the first one that is absent. Only when all are present does it call
 * the private constructor, which stores them in final fields. getRoot and the container field both
 * return the very root object passed to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class BonusesAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView bonusesText;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextView headerText;

  /**
   * Not looked up by id: bind sets it by casting the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView milesImage;

  @NonNull
  public final TextView milesText;

  @NonNull
  public final ConstraintLayout milesView;

  @NonNull
  public final ImageView syrovelImage;

  @NonNull
  public final TextView syrovelText;

  @NonNull
  public final ConstraintLayout syrovelView;

  @NonNull
  public final TextView totalText;

  private BonusesAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull TextView agreeText,
      @NonNull TextView bonusesText, @NonNull MaterialButton btnContinue,
      @NonNull TextView headerText, @NonNull ConstraintLayout container,
      @NonNull ImageView milesImage, @NonNull TextView milesText,
      @NonNull ConstraintLayout milesView, @NonNull ImageView syrovelImage,
      @NonNull TextView syrovelText, @NonNull ConstraintLayout syrovelView,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.agreeText = agreeText;
    this.bonusesText = bonusesText;
    this.btnContinue = btnContinue;
    this.headerText = headerText;
    this.container = container;
    this.milesImage = milesImage;
    this.milesText = milesText;
    this.milesView = milesView;
    this.syrovelImage = syrovelImage;
    this.syrovelText = syrovelText;
    this.syrovelView = syrovelView;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusesAgreementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The label lets each failed lookup jump past the return with id still set to the identifier
    // that was being searched.
    missingId: {
      id = R.id.agree_check_box;
      // The result reaches the declared type through a generic return, so a child with the right
      // id but another class fails here with ClassCastException instead of taking the missing-id
      // path.
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.agree_text_view;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.bonuses_text_view;
      TextView bonusesText = ViewBindings.findChildViewById(rootView, id);
      if (bonusesText == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here, not the NullPointerException below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.miles_img_view;
      ImageView milesImage = ViewBindings.findChildViewById(rootView, id);
      if (milesImage == null) {
        break missingId;
      }

      id = R.id.miles_text_view;
      TextView milesText = ViewBindings.findChildViewById(rootView, id);
      if (milesText == null) {
        break missingId;
      }

      id = R.id.miles_view;
      ConstraintLayout milesView = ViewBindings.findChildViewById(rootView, id);
      if (milesView == null) {
        break missingId;
      }

      id = R.id.syrovel_img_view;
      ImageView syrovelImage = ViewBindings.findChildViewById(rootView, id);
      if (syrovelImage == null) {
        break missingId;
      }

      id = R.id.syrovel_text_view;
      TextView syrovelText = ViewBindings.findChildViewById(rootView, id);
      if (syrovelText == null) {
        break missingId;
      }

      id = R.id.syrovel_view;
      ConstraintLayout syrovelView = ViewBindings.findChildViewById(rootView, id);
      if (syrovelView == null) {
        break missingId;
      }

      id = R.id.total_text_view;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new BonusesAgreementBinding((ConstraintLayout) rootView, agreeCheckBox, agreeText,
          bonusesText, btnContinue, headerText, container, milesImage, milesText, milesView,
          syrovelImage, syrovelText, syrovelView, totalText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
