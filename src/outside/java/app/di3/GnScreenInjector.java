/*
 * Declares the AndroidInjector for GnScreen, with a nested factory as builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.order.certificate.GnScreen;

public interface GnScreenInjector extends AndroidInjector<GnScreen> {

    interface GnScreenInjectorBuilder extends AndroidInjector.Factory<GnScreen> {
    }

}
