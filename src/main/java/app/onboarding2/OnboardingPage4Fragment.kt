/*
 * Defines the fourth onboarding page, which loads different MotionLayout scenes for the left and
 * right edges while swiping.
 */
package app.onboarding2

import ru.melrano.syrovel.R

class OnboardingPage4Fragment : OnboardingPageFragment() {

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getAnalyticsEventName(): String = OnboardingPage4Fragment::class.java.simpleName

    override fun getLayoutId() = R.layout.view_onboarding_page_4
    override val startSceneId = R.xml.onboarding_page_4_scene_left
    override val endSceneId = R.xml.onboarding_page_4_scene_right
}
