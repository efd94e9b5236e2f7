/*
 * Dagger-android injector covering MyPrivilegesFragment, built through its AndroidInjector.Factory
 * named Builder.
 */
package app.di3;

import app.norlerex.MyPrivilegesFragment;
import dagger.android.AndroidInjector;

public interface MyPrivilegesSubcomponent extends AndroidInjector<MyPrivilegesFragment> {

    interface Builder extends AndroidInjector.Factory<MyPrivilegesFragment> {
    }
}
