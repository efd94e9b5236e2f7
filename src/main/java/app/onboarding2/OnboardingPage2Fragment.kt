/*
 * Second onboarding page. It supplies its layout and the start and end scene resources to
 * OnboardingPageFragment, with analytics turned off.
 */
package app.onboarding2

import ru.melrano.syrovel.R

class OnboardingPage2Fragment : OnboardingPageFragment() {
    override fun getLayoutId(): Int = R.layout.view_onboarding_page_2
    override val startSceneId = R.xml.onboarding_page_2_scene_left
    override val endSceneId = R.xml.onboarding_page_2_scene_right
    override fun isAnalyticsEnabled(): Boolean = false
    override fun getAnalyticsEventName(): String = this::class.java.simpleName
}
