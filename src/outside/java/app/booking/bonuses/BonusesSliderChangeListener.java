/*
 * Adapts a generic slider callback into the BonusesView change handler, capturing the view and an
 * int position that is passed along with every callback.
 */
package app.booking.bonuses;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

import ru.cynetro.syrovel.presentation.travel.booking.check.BonusesView;

public final class BonusesSliderChangeListener implements a_2 {
    public final BonusesView bonusesView;
    public final int position;

    public BonusesSliderChangeListener(BonusesView bonusesView, int position) {
        this.bonusesView = bonusesView;
        this.position = position;
    }

    // Untyped listener callback, forwarded to the typed handler.
    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        // The cast throws ClassCastException if the callback delivers anything other than a
        // Slider.
        onSliderChanged((Slider) slider, value, fromUser);
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        BonusesView.onBonusesSliderChange(bonusesView, position, slider, value, fromUser);
    }
}
