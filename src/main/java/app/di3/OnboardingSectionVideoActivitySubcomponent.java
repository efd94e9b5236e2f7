/*
 * AndroidInjector for OnboardingSectionVideoActivity; the nested Builder, an
 * AndroidInjector.Factory, creates it from a given OnboardingSectionVideoActivity instance.
 */
package app.di3;

import dagger.android.AndroidInjector;
import ru.cynetro.syrovel.presentation.onboarding.onboardingSection.OnboardingSectionVideoActivity;

public interface OnboardingSectionVideoActivitySubcomponent extends AndroidInjector<OnboardingSectionVideoActivity> {

    interface Builder extends AndroidInjector.Factory<OnboardingSectionVideoActivity> {
    }
}
