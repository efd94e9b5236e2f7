/*
 * Binds a view that holds two nested time blocks, a divider and a title, wrapping each time block
 * in its own FilterSheetBinding. Lookups run in a fixed order: backward block, divider, title,
 * forward block. The first one to return null stops the chain and reports its id through the
 * exception at the end.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class FlightTimeBinding implements ViewBinding {
  private final View root;

  public final FilterSheetBinding backwardTime;

  public final View divider;

  public final TextView titleText;

  public final FilterSheetBinding forwardTime;

  private FlightTimeBinding(View root, FilterSheetBinding backwardTime, View divider,
      TextView titleText, FilterSheetBinding forwardTime) {
    this.root = root;
    this.backwardTime = backwardTime;
    this.divider = divider;
    this.titleText = titleText;
    this.forwardTime = forwardTime;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FlightTimeBinding bind(View rootView) {
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                                          id = R.id.backward_time_layout;
                      View backwardTime = ViewBindings.findChildViewById(rootView, R.id.backward_time_layout);
                if (backwardTime == null) {
                  break missingId;
                }
          // The child binding is built as soon as its view is found, so if the backward block's
          // own bind throws, the divider and later views are never looked up.
          FilterSheetBinding binding_backwardTime = FilterSheetBinding.bind(backwardTime);

                                                          id = R.id.departure_arrival_time_divider;
                          View divider = ViewBindings.findChildViewById(rootView, R.id.departure_arrival_time_divider);
                if (divider == null) {
                  break missingId;
                }

                                                              id = R.id.departure_arrival_title_text_view;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.departure_arrival_title_text_view);
                if (titleText == null) {
                  break missingId;
                }

                                                              id = R.id.forward_time_layout;
                      View forwardTime = ViewBindings.findChildViewById(rootView, R.id.forward_time_layout);
                if (forwardTime == null) {
                  break missingId;
                }
          // Same delegation for the forward block; the two FilterSheetBinding instances wrap two
          // different child views, since they are found under different ids.
          FilterSheetBinding binding_forwardTime = FilterSheetBinding.bind(forwardTime);

      return new FlightTimeBinding(rootView, binding_backwardTime, divider, titleText,
          binding_forwardTime);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the id left set names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
