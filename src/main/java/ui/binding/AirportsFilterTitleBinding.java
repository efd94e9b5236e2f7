/*
 * Wraps a layout whose root is itself a TextView. inflate builds the view and hands it to bind,
 * which casts the root and stores it twice, once as root and once as titleText, so both fields
 * point at one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class AirportsFilterTitleBinding implements ViewBinding {
  private final TextView root;

  public final TextView titleText;

  private AirportsFilterTitleBinding(TextView root, TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static AirportsFilterTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_filter_airports_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AirportsFilterTitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here, so a root of any other type fails this cast with
    // ClassCastException.
    TextView titleText = (TextView) rootView;
    return new AirportsFilterTitleBinding((TextView) rootView, titleText);
  }
}
