/*
 * AndroidInjector for QqAScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.travel2.QqAScreen;

public interface QqAScreenInjector extends AndroidInjector<QqAScreen> {

    interface QqAScreenInjectorBuilder extends AndroidInjector.Factory<QqAScreen> {
    }

}
