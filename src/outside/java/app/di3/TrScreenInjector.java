/*
 * AndroidInjector for TrScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.di.converter.TrScreen;

public interface TrScreenInjector extends AndroidInjector<TrScreen> {

    interface TrScreenInjectorBuilder extends AndroidInjector.Factory<TrScreen> {
    }

}
