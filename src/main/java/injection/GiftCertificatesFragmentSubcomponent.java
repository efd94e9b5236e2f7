package injection;

import app.home2.GiftCertificatesFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a GiftCertificatesFragment.
 */
public interface GiftCertificatesFragmentSubcomponent extends AndroidInjector<GiftCertificatesFragment> {

    interface Builder extends AndroidInjector.Factory<GiftCertificatesFragment> {
    }
}
