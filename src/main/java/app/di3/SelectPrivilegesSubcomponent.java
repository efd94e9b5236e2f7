package app.di3;

import app.privileges2.SelectPrivilegesFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a SelectPrivilegesFragment.
 */
public interface SelectPrivilegesSubcomponent extends AndroidInjector<SelectPrivilegesFragment> {

    interface Factory extends AndroidInjector.Factory<SelectPrivilegesFragment> {
    }
}
