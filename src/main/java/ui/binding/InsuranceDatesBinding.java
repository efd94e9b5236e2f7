/*
 * Binds a LinearLayout root that holds three date views for the start, end and visa dates. Each
 * one is looked up by id; the first that is missing aborts with a NullPointerException naming its
 * id, otherwise all three go into a new binding.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.syrovel.presentation.travel.flight.views.FlightDateView;
import ru.melrano.syrovel.R;

public final class InsuranceDatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlightDateView insuranceDateEnd;

  @NonNull
  public final FlightDateView insuranceDateStart;

  @NonNull
  public final FlightDateView insuranceDateVisa;

  private InsuranceDatesBinding(@NonNull LinearLayout rootView,
      @NonNull FlightDateView insuranceDateEnd, @NonNull FlightDateView insuranceDateStart,
      @NonNull FlightDateView insuranceDateVisa) {
    this.rootView = rootView;
    this.insuranceDateEnd = insuranceDateEnd;
    this.insuranceDateStart = insuranceDateStart;
    this.insuranceDateVisa = insuranceDateVisa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceDatesBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below with its id.
    int id;
    // Lookups run in the order end, start, visa. When several are missing, the message names the
    // first absent one in that order, for example end before start.
    missingId: {
      id = R.id.insurance_date_end_view;
      FlightDateView insuranceDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDateEnd == null) {
        break missingId;
      }

      id = R.id.insurance_date_start_view;
      FlightDateView insuranceDateStart = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDateStart == null) {
        break missingId;
      }

      id = R.id.insurance_date_visa_view;
      FlightDateView insuranceDateVisa = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDateVisa == null) {
        break missingId;
      }

      // If the root is not a LinearLayout this cast throws ClassCastException, but only after all
      // three children were found.
      return new InsuranceDatesBinding((LinearLayout) rootView, insuranceDateEnd,
          insuranceDateStart, insuranceDateVisa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
