/*
 * Declares the AndroidInjector for OffersBottomSheetFragment, whose nested Builder is the
 * AndroidInjector.Factory that creates one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import di.ecosystem.OffersBottomSheetFragment;

/**
 * Injector for {@link OffersBottomSheetFragment}.
 */
public interface OffersBottomSheetFragmentInjector extends AndroidInjector<OffersBottomSheetFragment> {
  interface Builder extends AndroidInjector.Factory<OffersBottomSheetFragment> {}
}
