package injection;

import app.coupon.CouponFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a CouponFragment.
 */
public interface CouponFragmentSubcomponent extends AndroidInjector<CouponFragment> {

    interface Builder extends AndroidInjector.Factory<CouponFragment> {
    }
}
