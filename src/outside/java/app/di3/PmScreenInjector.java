/*
 * Declares the AndroidInjector for PmScreen, with a nested factory as builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.notifications.PmScreen;

public interface PmScreenInjector extends AndroidInjector<PmScreen> {

    interface PmScreenInjectorBuilder extends AndroidInjector.Factory<PmScreen> {
    }

}
