/*
 * Declares the member injector for OnboardingPage1Fragment; its nested Builder's create(fragment)
 * returns one.
 */
package app.di3;

import app.onboarding2.OnboardingPage1Fragment;
import dagger.android.AndroidInjector;

public interface CardDetailSubcomponent extends AndroidInjector<OnboardingPage1Fragment> {

    interface Builder extends AndroidInjector.Factory<OnboardingPage1Fragment> {
    }
}
