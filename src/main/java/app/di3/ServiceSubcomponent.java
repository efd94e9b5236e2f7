/*
 * Declares the member injector for CouponsFragment, created through the nested Builder.
 */
package app.di3;

import app.nornevex.CouponsFragment;
import dagger.android.AndroidInjector;

public interface ServiceSubcomponent extends AndroidInjector<CouponsFragment> {

    interface Builder extends AndroidInjector.Factory<CouponsFragment> {
    }
}
