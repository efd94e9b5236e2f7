package app.di3;

import dagger.android.AndroidInjector;

/**
 * Subcomponent the app component holds only as the type of a builder provider; it names no screen for it.
 */
public interface PartnerListFilterFragmentSubcomponent extends AndroidInjector<Object> {

    interface Builder extends AndroidInjector.Factory<Object> {
    }
}
