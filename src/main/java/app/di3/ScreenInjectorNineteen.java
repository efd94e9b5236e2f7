/*
 * Dagger AndroidInjector for EditPhoneEsFragment; its Builder only inherits from
 * AndroidInjector.Factory.
 */
package app.di3;

import app.editphone.EditPhoneEsFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorNineteen extends AndroidInjector<EditPhoneEsFragment> {

    interface Builder extends AndroidInjector.Factory<EditPhoneEsFragment> {

    }
}
