/*
 * Binds a layout whose root is itself a RecyclerView, with no child views to look up. inflate
 * creates it and optionally attaches it, and bind wraps the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class PassengersListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private PassengersListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_passengers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengersListBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the ID lookups that the other bindings use. A null
    // root fails here with the message rootView, and a root that is not a RecyclerView throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PassengersListBinding((RecyclerView) rootView);
  }
}
