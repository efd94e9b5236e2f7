package app.di3;

import app.payment2.UrlTabsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a UrlTabsFragment.
 */
public interface UrlTabsFragmentSubcomponent extends AndroidInjector<UrlTabsFragment> {

    interface Builder extends AndroidInjector.Factory<UrlTabsFragment> {
    }
}
