/*
 * Holds sixteen views of the view_holder_segment_details layout, fourteen TextViews and two
 * ImageViews, in public final fields under a ConstraintLayout root, so callers fill them without
 * repeated ID lookups. inflate creates the view tree and passes its root to bind. bind resolves
 * every child by ID in field order and either builds the binding through the private constructor
 * or throws a NullPointerException naming the first absent ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class SegmentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalDaysTextView;

  @NonNull
  public final ImageView airlineLogoImageView;

  @NonNull
  public final TextView airlineTextView;

  @NonNull
  public final TextView arrivalDateTextView;

  @NonNull
  public final TextView arrivalPlaceTextView;

  @NonNull
  public final TextView arrivalTimeTextView;

  @NonNull
  public final TextView departureDateTextView;

  @NonNull
  public final TextView departurePlaceTextView;

  @NonNull
  public final TextView departureTimeTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView fareRulesTextView;

  @NonNull
  public final TextView flightTextView;

  @NonNull
  public final TextView handLuggageTextView;

  @NonNull
  public final TextView luggageTextView;

  @NonNull
  public final ImageView planeImageView;

  @NonNull
  public final TextView refundTextView;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * argument order in bind must match this list exactly, because most parameters share the
   * TextView type and a swap would compile without error.
   */
  private SegmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalDaysTextView, @NonNull ImageView airlineLogoImageView,
      @NonNull TextView airlineTextView, @NonNull TextView arrivalDateTextView,
      @NonNull TextView arrivalPlaceTextView, @NonNull TextView arrivalTimeTextView,
      @NonNull TextView departureDateTextView, @NonNull TextView departurePlaceTextView,
      @NonNull TextView departureTimeTextView, @NonNull TextView durationTextView,
      @NonNull TextView fareRulesTextView, @NonNull TextView flightTextView,
      @NonNull TextView handLuggageTextView, @NonNull TextView luggageTextView,
      @NonNull ImageView planeImageView, @NonNull TextView refundTextView) {
    this.rootView = rootView;
    this.additionalDaysTextView = additionalDaysTextView;
    this.airlineLogoImageView = airlineLogoImageView;
    this.airlineTextView = airlineTextView;
    this.arrivalDateTextView = arrivalDateTextView;
    this.arrivalPlaceTextView = arrivalPlaceTextView;
    this.arrivalTimeTextView = arrivalTimeTextView;
    this.departureDateTextView = departureDateTextView;
    this.departurePlaceTextView = departurePlaceTextView;
    this.departureTimeTextView = departureTimeTextView;
    this.durationTextView = durationTextView;
    this.fareRulesTextView = fareRulesTextView;
    this.flightTextView = flightTextView;
    this.handLuggageTextView = handLuggageTextView;
    this.luggageTextView = luggageTextView;
    this.planeImageView = planeImageView;
    this.refundTextView = refundTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself; parent only supplies
    // layout params here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_segment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all sixteen fields set or throws; there is no partial result.
   */
  @NonNull
  public static SegmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the exception code below with id still set to the ID just tried.
    missingId: {
      // The R.id names here must match the android:id values in the layout; the snake_case IDs map
      // to camelCase fields only through this code.
      id = R.id.additional_days_text_view;
      TextView additionalDaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDaysTextView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the view type comes from the local variable: a view of
      // another class at this ID fails with ClassCastException on assignment, not with the
      // missing-ID message.
      id = R.id.airline_logo_image_view;
      ImageView airlineLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogoImageView == null) {
        break missingId;
      }

      id = R.id.airline_text_view;
      TextView airlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (airlineTextView == null) {
        break missingId;
      }

      id = R.id.arrival_date_text_view;
      TextView arrivalDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateTextView == null) {
        break missingId;
      }

      id = R.id.arrival_place_text_view;
      TextView arrivalPlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalPlaceTextView == null) {
        break missingId;
      }

      id = R.id.arrival_time_text_view;
      TextView arrivalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeTextView == null) {
        break missingId;
      }

      id = R.id.departure_date_text_view;
      TextView departureDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (departureDateTextView == null) {
        break missingId;
      }

      id = R.id.departure_place_text_view;
      TextView departurePlaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (departurePlaceTextView == null) {
        break missingId;
      }

      id = R.id.departure_time_text_view;
      TextView departureTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeTextView == null) {
        break missingId;
      }

      id = R.id.duration_text_view;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.fare_rules_text_view;
      TextView fareRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (fareRulesTextView == null) {
        break missingId;
      }

      id = R.id.flight_text_view;
      TextView flightTextView = ViewBindings.findChildViewById(rootView, id);
      if (flightTextView == null) {
        break missingId;
      }

      id = R.id.hand_luggage_text_view;
      TextView handLuggageTextView = ViewBindings.findChildViewById(rootView, id);
      if (handLuggageTextView == null) {
        break missingId;
      }

      id = R.id.luggage_text_view;
      TextView luggageTextView = ViewBindings.findChildViewById(rootView, id);
      if (luggageTextView == null) {
        break missingId;
      }

      id = R.id.plane_image_view;
      ImageView planeImageView = ViewBindings.findChildViewById(rootView, id);
      if (planeImageView == null) {
        break missingId;
      }

      // Last of the sixteen lookups; getting past this check means every required child exists.
      id = R.id.refund_text_view;
      TextView refundTextView = ViewBindings.findChildViewById(rootView, id);
      if (refundTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list one to one, and the cast requires the
      // root to be a ConstraintLayout.
      return new SegmentDetailsBinding((ConstraintLayout) rootView, additionalDaysTextView,
          airlineLogoImageView, airlineTextView, arrivalDateTextView, arrivalPlaceTextView,
          arrivalTimeTextView, departureDateTextView, departurePlaceTextView, departureTimeTextView,
          durationTextView, fareRulesTextView, flightTextView, handLuggageTextView, luggageTextView,
          planeImageView, refundTextView);
    }
    // Only reached through a break, so id is the ID of the one lookup that returned null; for
    // example, if refund_text_view is absent, the first fifteen lookups succeed and the message
    // names refund_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
