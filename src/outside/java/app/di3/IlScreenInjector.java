/*
 * AndroidInjector for IlScreen; all members come from dagger.android.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.home2.IlScreen;

public interface IlScreenInjector extends AndroidInjector<IlScreen> {

    interface IlScreenInjectorBuilder extends AndroidInjector.Factory<IlScreen> {
    }

}
