/*
 * Gives CouponsFragment an AndroidInjector type plus a Builder factory that creates one per
 * fragment instance.
 */
package app.di3;

import app.injection.coupons.CouponsFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link CouponsFragment}.
 */
public interface CouponsFragmentInjector extends AndroidInjector<CouponsFragment> {
  interface Builder extends AndroidInjector.Factory<CouponsFragment> {}
}
