/*
 * Binds a segment item whose whole layout is a single TextView. inflate creates it detached, adds
 * it to the parent only on request, and passes it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.melrano.syrovel.R;

public final class FlightSegmentItemBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * The same object as the root, because bind assigns the one TextView to both fields.
   */
  public final TextView text;

  private FlightSegmentItemBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static FlightSegmentItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new FlightSegmentItemBinding((TextView) rootView, text);
  }

  public static FlightSegmentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without adding the view. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_flight_offers_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
