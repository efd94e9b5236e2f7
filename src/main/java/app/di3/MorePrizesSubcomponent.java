/*
 * Injector for MorePrizesFragment; instances come from the nested Builder factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import prizes.MorePrizesFragment;

public interface MorePrizesSubcomponent extends AndroidInjector<MorePrizesFragment> {

    interface Builder extends AndroidInjector.Factory<MorePrizesFragment> {
    }
}
