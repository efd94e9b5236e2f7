/*
 * Dagger AndroidInjector for the ReverseInfoFragment in app.reverse2, not the one in
 * app.di.reverse.
 */
package app.di3;

import app.reverse2.ReverseInfoFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorTwentyFour extends AndroidInjector<ReverseInfoFragment> {

    interface Builder extends AndroidInjector.Factory<ReverseInfoFragment> {

    }
}
