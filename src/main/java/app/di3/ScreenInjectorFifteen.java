/*
 * Dagger AndroidInjector for PartnerDetailsFragment; its Builder declares no members beyond
 * AndroidInjector.Factory.
 */
package app.di3;

import app.questlist.di.PartnerDetailsFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorFifteen extends AndroidInjector<PartnerDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<PartnerDetailsFragment> {

    }
}
