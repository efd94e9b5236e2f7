/*
 * AndroidInjector for InScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import in_.InScreen;

public interface InScreenInjector extends AndroidInjector<InScreen> {

    interface InScreenInjectorBuilder extends AndroidInjector.Factory<InScreen> {
    }

}
