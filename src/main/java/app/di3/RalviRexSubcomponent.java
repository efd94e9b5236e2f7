package app.di3;

import app.velvizo.RalviRexFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a RalviRexFragment.
 */
public interface RalviRexSubcomponent extends AndroidInjector<RalviRexFragment> {

    interface Builder extends AndroidInjector.Factory<RalviRexFragment> {
    }
}
