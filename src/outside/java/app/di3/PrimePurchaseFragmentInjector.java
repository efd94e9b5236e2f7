/*
 * Declares the AndroidInjector for PrimePurchaseFragment, with a Builder factory that creates one
 * per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import prime.PrimePurchaseFragment;

/**
 * Injector for {@link PrimePurchaseFragment}.
 */
public interface PrimePurchaseFragmentInjector extends AndroidInjector<PrimePurchaseFragment> {
  interface Builder extends AndroidInjector.Factory<PrimePurchaseFragment> {}
}
