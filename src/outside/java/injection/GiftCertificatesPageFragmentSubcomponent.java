package injection;

import dagger.android.AndroidInjector;
import giftcertificates.GiftCertificatesPageFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a GiftCertificatesPageFragment.
 */
public interface GiftCertificatesPageFragmentSubcomponent extends AndroidInjector<GiftCertificatesPageFragment> {

    interface Builder extends AndroidInjector.Factory<GiftCertificatesPageFragment> {
    }
}
