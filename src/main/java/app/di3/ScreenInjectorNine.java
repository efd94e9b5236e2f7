/*
 * Dagger AndroidInjector for WhiteLabelFragment, paired with an empty AndroidInjector.Factory
 * Builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import whitelabel.WhiteLabelFragment;

public interface ScreenInjectorNine extends AndroidInjector<WhiteLabelFragment> {

    interface Builder extends AndroidInjector.Factory<WhiteLabelFragment> {

    }
}
