/*
 * Injects PaymentWebFragment; its nested Factory builds an injector per fragment.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.payment.PaymentWebFragment;

public interface PaymentWebFragmentSubcomponent extends AndroidInjector<PaymentWebFragment> {

    interface Factory extends AndroidInjector.Factory<PaymentWebFragment> { }

}
