/*
 * AndroidInjector for QqHScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.travel2.QqHScreen;

public interface QqHScreenInjector extends AndroidInjector<QqHScreen> {

    interface QqHScreenInjectorBuilder extends AndroidInjector.Factory<QqHScreen> {
    }

}
