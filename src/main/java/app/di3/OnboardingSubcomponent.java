package app.di3;

import app.onboarding2.OnboardingFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector that fills the injected members of a OnboardingFragment.
 */
public interface OnboardingSubcomponent extends AndroidInjector<OnboardingFragment> {

    interface Factory extends AndroidInjector.Factory<OnboardingFragment> {
    }

    interface OnboardingSubcomponentBuilder extends AndroidInjector.Factory<OnboardingFragment> {
    }
}
