/*
 * Declares the AndroidInjector for PrimeLevelPurchaseFragment, whose nested Builder is the
 * AndroidInjector.Factory that creates one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import primelevel.PrimeLevelPurchaseFragment;

/**
 * Injector for {@link PrimeLevelPurchaseFragment}.
 */
public interface PrimeLevelPurchaseFragmentInjector extends AndroidInjector<PrimeLevelPurchaseFragment> {
  interface Builder extends AndroidInjector.Factory<PrimeLevelPurchaseFragment> {}
}
