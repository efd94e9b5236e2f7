/*
 * Dagger AndroidInjector for OnboardingSectionFragment; the nested Builder adds nothing to
 * AndroidInjector.Factory.
 */
package app.di3;

import app.onboarding.OnboardingSectionFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorFourteen extends AndroidInjector<OnboardingSectionFragment> {

    interface Builder extends AndroidInjector.Factory<OnboardingSectionFragment> {

    }
}
