/*
 * Binds a passenger item whose root is a single CheckBox with no children to look up. inflate
 * creates it detached, adds it to the parent only when asked, and returns the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class PassengerCheckboxItemBinding implements ViewBinding {
  private final CheckBox rootView;

  private PassengerCheckboxItemBinding(CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  public CheckBox getRoot() {
    return rootView;
  }

  public static PassengerCheckboxItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a CheckBox fails here with a ClassCastException.
    return new PassengerCheckboxItemBinding((CheckBox) rootView);
  }

  public static PassengerCheckboxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_checkbox_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
