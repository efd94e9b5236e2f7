/*
 * AndroidInjector for TmScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.onboarding2.TmScreen;

public interface TmScreenInjector extends AndroidInjector<TmScreen> {

    interface TmScreenInjectorBuilder extends AndroidInjector.Factory<TmScreen> {
    }

}
