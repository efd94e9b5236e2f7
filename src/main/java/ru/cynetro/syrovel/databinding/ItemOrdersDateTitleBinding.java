/*
 * View binding for the date header row shown among order previews. inflate builds the row from its
 * layout and passes it to bind. bind finds the date text and the splitter view by id and returns
 * them wrapped together with the root. If either child is missing, bind throws, naming the missing
 * id.
 */
package ru.cynetro.syrovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

/**
 * Binds item_orders_date_title: the date header row of the order previews.
 */
public final class ItemOrdersDateTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final View viewSplitter;

  private ItemOrdersDateTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull View viewSplitter) {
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
  public static ItemOrdersDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; it is attached to the row when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_orders_date_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersDateTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break leaves it naming the missing child.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.viewSplitter;
      View viewSplitter = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ItemOrdersDateTitleBinding((LinearLayout) rootView, dateTextView, viewSplitter);
    }
    // The resource name is looked up only on failure, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
