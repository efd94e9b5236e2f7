/*
 * Declares the injector for PartnerDetailsFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package app.di3;

import dagger.android.AndroidInjector;
import partnerdetails.PartnerDetailsFragment;

public interface PartnerDetailsFragmentSubcomponent extends AndroidInjector<PartnerDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<PartnerDetailsFragment> {
  }
}
