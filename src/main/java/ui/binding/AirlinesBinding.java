/*
 * Holds direct references to the divider, list and title views inside an already inflated root, so
 * callers reach them without repeated lookups. bind is the only way to build one. It stops at the
 * first child that is absent and throws, so a returned binding has all three fields set.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.syrovel.R;

public final class AirlinesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  private AirlinesBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AirlinesBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.airlines_divider;
      View airlinesDivider = ViewBindings.findChildViewById(rootView, id);
      if (airlinesDivider == null) {
        break missingId;
      }

      id = R.id.airlines_recycler_view;
      RecyclerView airlinesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (airlinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.airlines_title_text_view;
      TextView airlinesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (airlinesTitleTextView == null) {
        break missingId;
      }

      return new AirlinesBinding(rootView, airlinesDivider, airlinesRecyclerView,
          airlinesTitleTextView);
    }
    // For example, if the divider exists but the list does not, id is airlines_recycler_view here
    // and the title lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
