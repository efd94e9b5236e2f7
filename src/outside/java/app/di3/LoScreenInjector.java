/*
 * AndroidInjector for LoScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.games3.LoScreen;

public interface LoScreenInjector extends AndroidInjector<LoScreen> {

    interface LoScreenInjectorBuilder extends AndroidInjector.Factory<LoScreen> {
    }

}
