/*
 * Wraps a card that previews a flight: a divider, two nested flight rows, a nested points card and
 * a layout of price statuses. inflate creates the card and passes it to bind. bind finds each
 * child by ID. For the three included layouts, it hands the found child to that nested binding's
 * own bind, so the fields expose those sub-layouts as typed bindings. Lookups run in a fixed
 * order, and the first absent ID ends the search.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class FlightPreviewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FlightItemBinding flightFromLayout;

  @NonNull
  public final FlightItemBinding flightToLayout;

  @NonNull
  public final PointsCardBinding priceLayout;

  @NonNull
  public final LinearLayout priceStatusesLayout;

  private FlightPreviewItemBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull FlightItemBinding flightFromLayout, @NonNull FlightItemBinding flightToLayout,
      @NonNull PointsCardBinding priceLayout, @NonNull LinearLayout priceStatusesLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.flightFromLayout = flightFromLayout;
    this.flightToLayout = flightToLayout;
    this.priceLayout = priceLayout;
    this.priceStatusesLayout = priceStatusesLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_fligth_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightPreviewItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and the labeled block is left, id still
    // holds the ID that was not found, and the code after the block turns it into a resource name
    // for the exception message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flight_from_layout;
      View flightFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightFromLayout == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its child is found, so any failure inside that call
      // surfaces before the later IDs here are checked. For example, if price_layout is absent,
      // both flight rows are already bound and the exception names price_layout.
      FlightItemBinding binding_flightFromLayout = FlightItemBinding.bind(flightFromLayout);

      id = R.id.flight_to_layout;
      View flightToLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightToLayout == null) {
        break missingId;
      }
      FlightItemBinding binding_flightToLayout = FlightItemBinding.bind(flightToLayout);

      id = R.id.price_layout;
      View priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }
      PointsCardBinding binding_priceLayout = PointsCardBinding.bind(priceLayout);

      id = R.id.price_statuses_layout;
      LinearLayout priceStatusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceStatusesLayout == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a MaterialCardView; any other root type raises
      // ClassCastException.
      return new FlightPreviewItemBinding((MaterialCardView) rootView, divider,
          binding_flightFromLayout, binding_flightToLayout, binding_priceLayout,
          priceStatusesLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
