/*
 * Dagger AndroidInjector that fills the injected members of a PickBirthdayFragment.
 */
package app.di3;

import app.signin.birthday.PickBirthdayFragment;
import dagger.android.AndroidInjector;

public interface PickBirthdayFragmentSubcomponent extends AndroidInjector<PickBirthdayFragment> {

    interface Builder extends AndroidInjector.Factory<PickBirthdayFragment> {
    }
}
