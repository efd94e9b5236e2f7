/*
 * Static helper whose injectRouter stores the given OnboardingMediaAdapter in the fragment's
 * viewPagerAdapter field.
 */
package app.onboarding;

import xd.a_2;

public final class OnboardingSectionMembersInjector implements a_2<OnboardingSectionFragment> {
  public static void injectRouter(OnboardingSectionFragment instance, OnboardingMediaAdapter router) {
    instance.viewPagerAdapter = router;
  }
}
