/*
 * Declares the AndroidInjector for KlScreen, with a nested factory as builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import giftCertificates.filters.KlScreen;

public interface KlScreenInjector extends AndroidInjector<KlScreen> {

    interface KlScreenInjectorBuilder extends AndroidInjector.Factory<KlScreen> {
    }

}
