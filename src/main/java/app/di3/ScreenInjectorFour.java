/*
 * Dagger AndroidInjector for ImpressionsFragment; the nested Builder is an empty
 * AndroidInjector.Factory.
 */
package app.di3;

import app.impressions.ui.ImpressionsFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorFour extends AndroidInjector<ImpressionsFragment> {

    interface Builder extends AndroidInjector.Factory<ImpressionsFragment> {

    }
}
