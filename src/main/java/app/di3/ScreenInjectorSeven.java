/*
 * Dagger AndroidInjector for the ReverseInfoFragment in app.di.reverse, not the one in
 * app.reverse2.
 */
package app.di3;

import app.di.reverse.ReverseInfoFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorSeven extends AndroidInjector<ReverseInfoFragment> {

    interface Builder extends AndroidInjector.Factory<ReverseInfoFragment> {

    }
}
