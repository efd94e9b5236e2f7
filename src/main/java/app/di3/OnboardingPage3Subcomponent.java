/*
 * Injects OnboardingPage3Fragment; Builder is the AndroidInjector.Factory that produces this
 * injector.
 */
package app.di3;

import app.onboarding2.OnboardingPage3Fragment;
import dagger.android.AndroidInjector;

public interface OnboardingPage3Subcomponent extends AndroidInjector<OnboardingPage3Fragment> {

    interface Builder extends AndroidInjector.Factory<OnboardingPage3Fragment> {
    }
}
