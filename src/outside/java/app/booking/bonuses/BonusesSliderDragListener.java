/*
 * Adapts a generic slider callback into the BonusesView drag handler. It has the same shape as the
 * change listener but routes to onBonusesSliderDrag, passing the captured view and position on
 * every call.
 */
package app.booking.bonuses;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

import ru.cynetro.syrovel.presentation.travel.booking.check.BonusesView;

public final class BonusesSliderDragListener implements a_2 {
    public final BonusesView bonusesView;
    public final int position;

    public BonusesSliderDragListener(BonusesView bonusesView, int position) {
        this.bonusesView = bonusesView;
        this.position = position;
    }

    // Untyped listener callback, forwarded to the typed handler.
    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        // A non-Slider argument makes this cast throw ClassCastException before the handler runs.
        onSliderChanged((Slider) slider, value, fromUser);
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        BonusesView.onBonusesSliderDrag(bonusesView, position, slider, value, fromUser);
    }
}
