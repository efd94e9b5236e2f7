/*
 * Dagger AndroidInjector for PartnerListFilterFragment; the empty nested Builder only inherits
 * AndroidInjector.Factory.
 */
package app.di3;

import app.di.filters.PartnerListFilterFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorTwentyThree extends AndroidInjector<PartnerListFilterFragment> {

    interface Builder extends AndroidInjector.Factory<PartnerListFilterFragment> {

    }
}
