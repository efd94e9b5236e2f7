/*
 * Types member injection for CouponsFiltersFragment; its Builder, an AndroidInjector.Factory,
 * creates the injector for a given fragment.
 */
package app.di3;

import app.coupons.ui.CouponsFiltersFragment;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link CouponsFiltersFragment}.
 */
public interface CouponsFiltersFragmentInjector extends AndroidInjector<CouponsFiltersFragment> {
  interface Builder extends AndroidInjector.Factory<CouponsFiltersFragment> {}
}
