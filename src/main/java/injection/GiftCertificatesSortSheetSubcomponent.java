package injection;

import dagger.android.AndroidInjector;
import giftCertificates.filters.GiftCertificatesSortSheet;

/**
 * Dagger AndroidInjector that fills the injected members of a GiftCertificatesSortSheet.
 */
public interface GiftCertificatesSortSheetSubcomponent extends AndroidInjector<GiftCertificatesSortSheet> {

    interface Builder extends AndroidInjector.Factory<GiftCertificatesSortSheet> {
    }
}
