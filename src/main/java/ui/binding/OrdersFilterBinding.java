/*
 * Inflates and binds a FrameLayout item that contains one filter TextView. inflate attaches to
 * parent only on request and passes the new root to bind, which finds the text view by id or
 * throws, naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class OrdersFilterBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView filterText;

  private OrdersFilterBinding(FrameLayout root, TextView filterText) {
    this.root = root;
    this.filterText = filterText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static OrdersFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_filter_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrdersFilterBinding bind(View rootView) {
    int id;
    missingId: {
      // CHECKSTYLE.OFF: Indentation
                                      id = R.id.textViewFilter;
                  // With only one lookup, a break here always leaves id equal to textViewFilter,
                  // so the exception message always names that view.
                  TextView filterText = ViewBindings.findChildViewById(rootView, R.id.textViewFilter);
                if (filterText == null) {
                  break missingId;
                }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new OrdersFilterBinding((FrameLayout) rootView, filterText);
    }
    // CHECKSTYLE.ON: Indentation
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
