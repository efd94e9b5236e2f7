/*
 * AndroidInjector for PartnersAndOffersListFragment from app.partners3, whose Builder factory
 * creates it per instance.
 */
package app.di3;

import app.partners3.PartnersAndOffersListFragment;
import dagger.android.AndroidInjector;

public interface PartnersAndOffersListSubcomponent extends AndroidInjector<PartnersAndOffersListFragment> {

    interface Builder extends AndroidInjector.Factory<PartnersAndOffersListFragment> {
    }
}
