/*
 * Dagger AndroidInjector for OnboardingFragment from app.onboarding2, with an empty
 * Factory-derived Builder.
 */
package app.di3;

import app.onboarding2.OnboardingFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjectorFive extends AndroidInjector<OnboardingFragment> {

    interface Builder extends AndroidInjector.Factory<OnboardingFragment> {

    }
}
