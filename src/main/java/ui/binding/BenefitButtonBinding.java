/*
 * Gathers a text view and a material button found under a LinearLayout root into one object, so
 * callers reach them without repeated lookups. bind resolves both children, then wraps them with
 * the root; the first one not found ends the search and is reported by its resource name.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class BenefitButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitTextView;

  @NonNull
  public final MaterialButton buttonOk;

  private BenefitButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView benefitTextView,
      @NonNull MaterialButton buttonOk) {
    this.rootView = rootView;
    this.benefitTextView = benefitTextView;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitButtonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.benefit_textview;
      TextView benefitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitTextView == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MaterialButton buttonOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new BenefitButtonBinding((LinearLayout) rootView, benefitTextView, buttonOk);
    }
    // For example, if benefit_textview is found but button_ok is not, id still holds
    // R.id.button_ok and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
