/*
 * Injects GiftCertificatesFiltersFragment members; the nested Factory builds an injector per
 * fragment instance it is given.
 */
package app.di3;

import giftCertificates.filters.GiftCertificatesFiltersFragment;
import dagger.android.AndroidInjector;

public interface GiftCertificatesFiltersFragmentSubcomponent extends AndroidInjector<GiftCertificatesFiltersFragment> {

    interface Factory extends AndroidInjector.Factory<GiftCertificatesFiltersFragment> { }

}
