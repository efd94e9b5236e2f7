/*
 * Binds a date-header row for an orders list: a LinearLayout that holds a date TextView and a
 * separator view. Besides bind, it offers inflate, which creates the row from
 * item_orders_date_title, optionally attaches it to a parent, and then binds it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class OrdersDateTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Held as plain View, so any view type placed at viewSplitter is accepted.
   */
  @NonNull
  public final View viewSplitter;

  private OrdersDateTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull View viewSplitter) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.viewSplitter = viewSplitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the new row rather than the
    // parent, while parent still supplies the layout parameters. That way bind always receives the
    // row root.
    View root = inflater.inflate(R.layout.item_orders_date_title, parent, false);
    // The row is added to parent before bind checks its children, so if bind throws, the row is
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersDateTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textViewDate;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // The id names here are camelCase and differ from the field names, for example textViewDate
      // for dateTextView; lookups go by the id names.
      id = R.id.viewSplitter;
      View viewSplitter = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitter == null) {
        break missingId;
      }

      return new OrdersDateTitleBinding((LinearLayout) rootView, dateTextView, viewSplitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
