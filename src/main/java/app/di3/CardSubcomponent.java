/*
 * Declares the member injector for CouponsTabFragment, created through the nested Builder.
 */
package app.di3;

import app.dalbedex.CouponsTabFragment;
import dagger.android.AndroidInjector;

public interface CardSubcomponent extends AndroidInjector<CouponsTabFragment> {

    interface Builder extends AndroidInjector.Factory<CouponsTabFragment> {
    }
}
