/*
 * Injects ExchangeTabFragment; the nested Builder extends AndroidInjector.Factory for that same
 * type.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.di.home.ExchangeTabFragment;

public interface EcoSystemSubcomponent extends AndroidInjector<ExchangeTabFragment> {

    interface Builder extends AndroidInjector.Factory<ExchangeTabFragment> {
    }
}
