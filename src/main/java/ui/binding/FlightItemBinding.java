/*
 * Gives typed access to the views of an inflated row layout with a ConstraintLayout root: eight
 * views found directly by id and one included sub-layout that is bound through TimeLeftBinding.
 * bind looks them up in a fixed order and stops at the first missing id, reporting it in a
 * NullPointerException. Otherwise it passes everything to the private constructor, so bind is the
 * only way to get an instance.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class FlightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAirlineLogo;

  @NonNull
  public final ImageView imgAirplaneDiv;

  @NonNull
  public final TextView tvAirportFrom;

  @NonNull
  public final TextView tvAirportWhere;

  @NonNull
  public final TextView tvFlightTime;

  @NonNull
  public final TextView tvTimeFrom;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, so callers go through
   * that binding to reach the views inside the sub-layout.
   */
  @NonNull
  public final TimeLeftBinding tvTimeTo;

  @NonNull
  public final TextView tvTransferCount;

  @NonNull
  public final TextView tvTransferDescription;

  private FlightItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAirlineLogo,
      @NonNull ImageView imgAirplaneDiv, @NonNull TextView tvAirportFrom,
      @NonNull TextView tvAirportWhere, @NonNull TextView tvFlightTime, @NonNull TextView tvTimeFrom,
      @NonNull TimeLeftBinding tvTimeTo, @NonNull TextView tvTransferCount,
      @NonNull TextView tvTransferDescription) {
    this.rootView = rootView;
    this.imgAirlineLogo = imgAirlineLogo;
    this.imgAirplaneDiv = imgAirplaneDiv;
    this.tvAirportFrom = tvAirportFrom;
    this.tvAirportWhere = tvAirportWhere;
    this.tvFlightTime = tvFlightTime;
    this.tvTimeFrom = tvTimeFrom;
    this.tvTimeTo = tvTimeTo;
    this.tvTransferCount = tvTransferCount;
    this.tvTransferDescription = tvTransferDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it naming the failed view for the message
    // after the block.
    int id;
    missingId: {
      id = R.id.imgAirlineLogo;
      ImageView imgAirlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAirlineLogo == null) {
        break missingId;
      }

      id = R.id.imgAirplaneDiv;
      ImageView imgAirplaneDiv = ViewBindings.findChildViewById(rootView, id);
      if (imgAirplaneDiv == null) {
        break missingId;
      }

      id = R.id.tvAirportFrom;
      TextView tvAirportFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportFrom == null) {
        break missingId;
      }

      id = R.id.tvAirportWhere;
      TextView tvAirportWhere = ViewBindings.findChildViewById(rootView, id);
      if (tvAirportWhere == null) {
        break missingId;
      }

      id = R.id.tvFlightTime;
      TextView tvFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightTime == null) {
        break missingId;
      }

      id = R.id.tvTimeFrom;
      TextView tvTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFrom == null) {
        break missingId;
      }

      id = R.id.tvTimeTo;
      // Looked up as a plain View because it is handed on to TimeLeftBinding.bind rather than
      // stored; only its presence under this id is checked here.
      View tvTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTo == null) {
        break missingId;
      }
      // This nested bind runs before tvTransferCount and tvTransferDescription are searched. If it
      // throws, that exception leaves this method unchanged, and a later missing view goes
      // unreported.
      TimeLeftBinding binding_tvTimeTo = TimeLeftBinding.bind(tvTimeTo);

      id = R.id.tvTransferCount;
      TextView tvTransferCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCount == null) {
        break missingId;
      }

      id = R.id.tvTransferDescription;
      TextView tvTransferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDescription == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root that is not a
      // ConstraintLayout gives ClassCastException rather than the missing-view message.
      return new FlightItemBinding((ConstraintLayout) rootView, imgAirlineLogo, imgAirplaneDiv,
          tvAirportFrom, tvAirportWhere, tvFlightTime, tvTimeFrom, binding_tvTimeTo,
          tvTransferCount, tvTransferDescription);
    }
    // For example, with tvFlightTime missing, id still equals R.id.tvFlightTime here and the
    // message ends with id/tvFlightTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
