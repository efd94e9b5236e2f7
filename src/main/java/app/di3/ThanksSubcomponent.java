/*
 * AndroidInjector for ThanksFragment, obtained from the nested Builder's create call.
 */
package app.di3;

import app.di.download.ThanksFragment;
import dagger.android.AndroidInjector;

public interface ThanksSubcomponent extends AndroidInjector<ThanksFragment> {

    interface Builder extends AndroidInjector.Factory<ThanksFragment> {
    }
}
