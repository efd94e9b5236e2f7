package app.map;

import app.di.flight.AddInsuranceFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a AddInsuranceFragment.
 */
public interface AddInsuranceFragmentSubcomponent extends AndroidInjector<AddInsuranceFragment> {

    interface Factory extends AndroidInjector.Factory<AddInsuranceFragment> {
    }
}
