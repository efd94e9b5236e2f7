/*
 * AndroidInjector for ApScreen; all members come from dagger.android.
 */
package app.di3;

import app.brivozo.ApScreen;
import dagger.android.AndroidInjector;

public interface ApScreenInjector extends AndroidInjector<ApScreen> {

    interface ApScreenInjectorBuilder extends AndroidInjector.Factory<ApScreen> {
    }

}
