/*
 * Passes a range slider's value changes, along with the fragment this listener was built for, to
 * the flight filters fragment's static handler.
 */
package app.flights.filters;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.RangeSlider;

public final class RangeSliderChangeListener implements BaseOnChangeListener {
public final FlightFiltersFragment owner;

  public RangeSliderChangeListener(FlightFiltersFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onValueChange(Object slider, float value, boolean fromUser) {
   // The cast throws ClassCastException if the slider is not a RangeSlider.
   onSliderValueChanged((RangeSlider) slider, value, fromUser);
  }

  public final void onSliderValueChanged(RangeSlider slider, float value, boolean fromUser) {
    FlightFiltersFragment.onSliderChanged(owner, slider, value, fromUser);
  }
}
