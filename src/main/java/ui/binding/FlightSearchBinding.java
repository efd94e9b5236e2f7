/*
 * Gathers the views of the flight search form under a NestedScrollView root: the search button,
 * departure and return dates, both destinations, the options, the swap button and the dates row.
 * bind looks up each of the eight views by id in order and builds the binding only if all of them
 * exist. Otherwise it throws a NullPointerException naming the first missing id. Callers reach the
 * views through the public final fields, and getRoot gives them the scrolling container.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.syrovel.presentation.travel.flight.views.FlightDateView;
import ru.cynetro.syrovel.presentation.travel.flight.views.FlightDestinationView;
import ru.cynetro.syrovel.presentation.travel.flight.views.FlightOptionsView;
import ru.melrano.syrovel.R;

public final class FlightSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final FlightDateView departureDateView;

  @NonNull
  public final FlightDateView returnDateView;

  @NonNull
  public final FlightDestinationView arrivalDestinationView;

  @NonNull
  public final FlightDestinationView departureDestinationView;

  @NonNull
  public final FlightOptionsView optionsView;

  @NonNull
  public final AppCompatImageView swapPlacesButton;

  @NonNull
  public final LinearLayout flightDatesLayout;

  private FlightSearchBinding(@NonNull final NestedScrollView rootView,
      @NonNull final MaterialButton searchButton,
      @NonNull final FlightDateView departureDateView,
      @NonNull final FlightDateView returnDateView,
      @NonNull final FlightDestinationView arrivalDestinationView,
      @NonNull final FlightDestinationView departureDestinationView,
      @NonNull final FlightOptionsView optionsView,
      @NonNull final AppCompatImageView swapPlacesButton,
      @NonNull final LinearLayout flightDatesLayout) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.departureDateView = departureDateView;
    this.returnDateView = returnDateView;
    this.arrivalDestinationView = arrivalDestinationView;
    this.departureDestinationView = departureDestinationView;
    this.optionsView = optionsView;
    this.swapPlacesButton = swapPlacesButton;
    this.flightDatesLayout = flightDatesLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchBinding bind(@NonNull final View rootView) {
    // id tracks the current lookup so the throw at the end can name the view that broke out of the
    // block. For example, with the search button present but the departure date view absent, the
    // message names flightDateViewDeparture.
    int id;
    missingId: {
      id = R.id.buttonSearch;
      final MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The departure and return date views share the FlightDateView type, so only their ids tell
      // them apart. Swapping the ids would silently swap the two fields.
      id = R.id.flightDateViewDeparture;
      final FlightDateView departureDateView = ViewBindings.findChildViewById(rootView, id);
      if (departureDateView == null) {
        break missingId;
      }

      id = R.id.flightDateViewReturn;
      final FlightDateView returnDateView = ViewBindings.findChildViewById(rootView, id);
      if (returnDateView == null) {
        break missingId;
      }

      // The destinations work the same way: the arrival field is bound to the Arrival id and the
      // departure field to the Departure id, both typed FlightDestinationView.
      id = R.id.flightDestinationViewArrival;
      final FlightDestinationView arrivalDestinationView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDestinationView == null) {
        break missingId;
      }

      id = R.id.flightDestinationViewDeparture;
      final FlightDestinationView departureDestinationView = ViewBindings.findChildViewById(rootView, id);
      if (departureDestinationView == null) {
        break missingId;
      }

      id = R.id.flightOptionsView;
      final FlightOptionsView optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.imageViewButtonSwapPlaces;
      final AppCompatImageView swapPlacesButton = ViewBindings.findChildViewById(rootView, id);
      if (swapPlacesButton == null) {
        break missingId;
      }

      id = R.id.layoutFlightDates;
      final LinearLayout flightDatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDatesLayout == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView. A layout with another root type fails here with
      // ClassCastException, after all the lookups have passed.
      return new FlightSearchBinding((NestedScrollView) rootView, searchButton, departureDateView,
          returnDateView, arrivalDestinationView, departureDestinationView, optionsView,
          swapPlacesButton, flightDatesLayout);
    }
    // The resource name of the failed id, in package:type/name form, is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
