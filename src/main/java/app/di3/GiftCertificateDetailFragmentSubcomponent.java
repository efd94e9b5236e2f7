/*
 * Member injector for GiftCertificateDetailFragment; its nested Factory creates one injector for
 * each fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.giftcertificate.GiftCertificateDetailFragment;

public interface GiftCertificateDetailFragmentSubcomponent extends AndroidInjector<GiftCertificateDetailFragment> {

    interface Factory extends AndroidInjector.Factory<GiftCertificateDetailFragment> { }

}
