/*
 * AndroidInjector for AkScreen; all members come from dagger.android.
 */
package app.di3;

import app.home.AkScreen;
import dagger.android.AndroidInjector;

public interface AkScreenInjector extends AndroidInjector<AkScreen> {

    interface AkScreenInjectorBuilder extends AndroidInjector.Factory<AkScreen> {
    }

}
