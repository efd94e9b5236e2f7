/*
 * Binds an inflated LinearLayout holding four option rows, each a CheckBox paired with a TextView,
 * for lawyer, luggage, special case and sport. bind looks up all eight children by id, the
 * checkbox before the text within each row, and throws a NullPointerException naming the first one
 * absent. Only a complete set reaches the private constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

/**
 * Each checkbox and its text are separate fields. Nothing in this class links a text to its
 * checkbox, so any click or state coupling between them has to be set up by the caller.
 */
public final class ServiceOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lawyerCheckBox;

  @NonNull
  public final TextView lawyerText;

  @NonNull
  public final CheckBox luggageCheckBox;

  @NonNull
  public final TextView luggageText;

  @NonNull
  public final CheckBox specialCaseCheckBox;

  @NonNull
  public final TextView specialCaseText;

  @NonNull
  public final CheckBox sportCheckBox;

  @NonNull
  public final TextView sportText;

  private ServiceOptionsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox lawyerCheckBox,
      @NonNull TextView lawyerText, @NonNull CheckBox luggageCheckBox,
      @NonNull TextView luggageText, @NonNull CheckBox specialCaseCheckBox,
      @NonNull TextView specialCaseText, @NonNull CheckBox sportCheckBox,
      @NonNull TextView sportText) {
    this.rootView = rootView;
    this.lawyerCheckBox = lawyerCheckBox;
    this.lawyerText = lawyerText;
    this.luggageCheckBox = luggageCheckBox;
    this.luggageText = luggageText;
    this.specialCaseCheckBox = specialCaseCheckBox;
    this.specialCaseText = specialCaseText;
    this.sportCheckBox = sportCheckBox;
    this.sportText = sportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceOptionsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below with its id.
    int id;
    // Order matters only for the error. With luggage_text_view and sport_check_box both absent, id
    // stops at R.id.luggage_text_view and the sport views are never searched.
    missingId: {
      id = R.id.lawyer_check_box;
      CheckBox lawyerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lawyerCheckBox == null) {
        break missingId;
      }

      id = R.id.lawyer_text_view;
      TextView lawyerText = ViewBindings.findChildViewById(rootView, id);
      if (lawyerText == null) {
        break missingId;
      }

      id = R.id.luggage_check_box;
      CheckBox luggageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (luggageCheckBox == null) {
        break missingId;
      }

      id = R.id.luggage_text_view;
      TextView luggageText = ViewBindings.findChildViewById(rootView, id);
      if (luggageText == null) {
        break missingId;
      }

      id = R.id.special_case_check_box;
      CheckBox specialCaseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (specialCaseCheckBox == null) {
        break missingId;
      }

      id = R.id.special_case_text_view;
      TextView specialCaseText = ViewBindings.findChildViewById(rootView, id);
      if (specialCaseText == null) {
        break missingId;
      }

      id = R.id.sport_check_box;
      CheckBox sportCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sportCheckBox == null) {
        break missingId;
      }

      id = R.id.sport_text_view;
      TextView sportText = ViewBindings.findChildViewById(rootView, id);
      if (sportText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups pass; any other root type
      // throws ClassCastException here.
      return new ServiceOptionsBinding((LinearLayout) rootView, lawyerCheckBox, lawyerText,
          luggageCheckBox, luggageText, specialCaseCheckBox, specialCaseText, sportCheckBox,
          sportText);
    }
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    // An id unknown to rootView's resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
