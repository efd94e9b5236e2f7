/*
 * Injector for PartnersAndOffersEsFragment from app.partners2; the list screen has its own
 * PartnersAndOffersListSubcomponent.
 */
package app.di3;

import app.partners2.PartnersAndOffersEsFragment;
import dagger.android.AndroidInjector;

public interface PartnersAndOffersEsSubcomponent extends AndroidInjector<PartnersAndOffersEsFragment> {

    interface Builder extends AndroidInjector.Factory<PartnersAndOffersEsFragment> {
    }
}
