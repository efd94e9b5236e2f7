package app.di3;

import dagger.android.AndroidInjector;
import presentation.editphone.EditPhoneFragment;

/**
 * Dagger AndroidInjector that fills the injected members of a EditPhoneFragment.
 */
public interface EditPhoneFragmentSubcomponent extends AndroidInjector<EditPhoneFragment> {

    interface Builder extends AndroidInjector.Factory<EditPhoneFragment> {
    }
}
