/*
 * Wraps a layout whose root is itself a RecyclerView, returned by getRoot, with no child views to
 * look up. inflate creates the view detached, adds it to the parent only when asked, and then
 * binds it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class FlightBinding implements ViewBinding {
  private final RecyclerView rootView;

  private FlightBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static FlightBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RecyclerView fails here with a ClassCastException.
    return new FlightBinding((RecyclerView) rootView);
  }

  public static FlightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
