/*
 * Binds a passenger data form whose root is a MaterialCardView. The name, birthday and document
 * fields are VerifiableEditText, citizenship and document type are AutoCompleteTextView views with
 * their TextInputLayout containers, and gender is a RadioGroup with a label and an error text.
 * bind looks up seventeen children in a fixed order, breaking to a NullPointerException that names
 * the first missing id, and passes the full set to the private constructor. The id for title comes
 * from a different R class than the imported one.
 */
package ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ru.cynetro.syrovel.presentation.views.VerifiableEditText;
import ru.melrano.syrovel.R;

public final class PassengerFormBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final VerifiableEditText birthday;

  /**
   * Bound separately from citizenshipText, so the container and the text view are reached through
   * different fields. The same pairing holds for documentTypeLayout and documentTypeText.
   */
  @NonNull
  public final TextInputLayout citizenshipLayout;

  @NonNull
  public final AutoCompleteTextView citizenshipText;

  @NonNull
  public final VerifiableEditText documentExpirationDate;

  @NonNull
  public final VerifiableEditText documentNumber;

  @NonNull
  public final TextInputLayout documentTypeLayout;

  @NonNull
  public final AutoCompleteTextView documentTypeText;

  /**
   * Found by id anywhere below the root, independently of genderRadioGroup. Nothing here requires
   * the button to sit inside that group.
   */
  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView genderTextError;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final VerifiableEditText name;

  @NonNull
  public final TextView passengerType;

  @NonNull
  public final VerifiableEditText patronym;

  @NonNull
  public final VerifiableEditText surname;

  @NonNull
  public final TextView title;

  /**
   * Takes eighteen parameters in the same order that bind passes them. Swapping two of the same
   * type, such as name and surname, would still compile and store each view in the other's field.
   */
  private PassengerFormBinding(@NonNull MaterialCardView rootView,
      @NonNull VerifiableEditText birthday, @NonNull TextInputLayout citizenshipLayout,
      @NonNull AutoCompleteTextView citizenshipText,
      @NonNull VerifiableEditText documentExpirationDate,
      @NonNull VerifiableEditText documentNumber, @NonNull TextInputLayout documentTypeLayout,
      @NonNull AutoCompleteTextView documentTypeText, @NonNull RadioButton femaleRadioButton,
      @NonNull RadioGroup genderRadioGroup, @NonNull TextView genderText,
      @NonNull TextView genderTextError, @NonNull RadioButton maleRadioButton,
      @NonNull VerifiableEditText name, @NonNull TextView passengerType,
      @NonNull VerifiableEditText patronym, @NonNull VerifiableEditText surname,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.citizenshipLayout = citizenshipLayout;
    this.citizenshipText = citizenshipText;
    this.documentExpirationDate = documentExpirationDate;
    this.documentNumber = documentNumber;
    this.documentTypeLayout = documentTypeLayout;
    this.documentTypeText = documentTypeText;
    this.femaleRadioButton = femaleRadioButton;
    this.genderRadioGroup = genderRadioGroup;
    this.genderText = genderText;
    this.genderTextError = genderTextError;
    this.maleRadioButton = maleRadioButton;
    this.name = name;
    this.passengerType = passengerType;
    this.patronym = patronym;
    this.surname = surname;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the card itself, because children are searched below it and it is cast to
   * MaterialCardView for getRoot.
   */
  @NonNull
  public static PassengerFormBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below with its id.
    int id;
    // id is set before each lookup, so a break leaves the failing id behind. Example: if
    // genderRadioGroup is absent, the eight lookups from birthday to femaleRadioButton pass, id
    // becomes R.id.genderRadioGroup, and genderText and the later views are not searched.
    missingId: {
      id = R.id.birthday;
      VerifiableEditText birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.citizenshipLayout;
      TextInputLayout citizenshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipLayout == null) {
        break missingId;
      }

      id = R.id.citizenshipTextView;
      AutoCompleteTextView citizenshipText = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipText == null) {
        break missingId;
      }

      id = R.id.documentExpirationDate;
      VerifiableEditText documentExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (documentExpirationDate == null) {
        break missingId;
      }

      id = R.id.documentNumber;
      VerifiableEditText documentNumber = ViewBindings.findChildViewById(rootView, id);
      if (documentNumber == null) {
        break missingId;
      }

      id = R.id.documentTypeLayout;
      TextInputLayout documentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeLayout == null) {
        break missingId;
      }

      id = R.id.documentTypeTextView;
      AutoCompleteTextView documentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeText == null) {
        break missingId;
      }

      id = R.id.femaleRadioButton;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.genderTextError;
      TextView genderTextError = ViewBindings.findChildViewById(rootView, id);
      if (genderTextError == null) {
        break missingId;
      }

      id = R.id.maleRadioButton;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.name;
      VerifiableEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.passengerType;
      TextView passengerType = ViewBindings.findChildViewById(rootView, id);
      if (passengerType == null) {
        break missingId;
      }

      id = R.id.patronym;
      VerifiableEditText patronym = ViewBindings.findChildViewById(rootView, id);
      if (patronym == null) {
        break missingId;
      }

      id = R.id.surname;
      VerifiableEditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      // The title id is taken from ru.alneria.sdk.R, not the app's R. Matching is by integer id, so
      // the card's title view must carry that value.
      id = ru.alneria.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all seventeen lookups pass, so a wrong
      // root type throws ClassCastException here.
      return new PassengerFormBinding((MaterialCardView) rootView, birthday, citizenshipLayout,
          citizenshipText, documentExpirationDate, documentNumber, documentTypeLayout,
          documentTypeText, femaleRadioButton, genderRadioGroup, genderText, genderTextError,
          maleRadioButton, name, passengerType, patronym, surname, title);
    }
    // Resolves the failing id to package:type/entry form for the message. An id these resources do
    // not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
