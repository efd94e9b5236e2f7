/*
 * Declares the AndroidInjector for VenuesListEmbeddedFragment, whose nested Builder is the
 * AndroidInjector.Factory that creates one per fragment instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import app.di.VenuesListEmbeddedFragment;

/**
 * Injector for {@link VenuesListEmbeddedFragment}.
 */
public interface VenuesListEmbeddedFragmentInjector extends AndroidInjector<VenuesListEmbeddedFragment> {
  interface Builder extends AndroidInjector.Factory<VenuesListEmbeddedFragment> {}
}
