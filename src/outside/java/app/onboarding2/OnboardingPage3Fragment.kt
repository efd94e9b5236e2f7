package app.onboarding2

import ru.melrano.syrovel.R

/**
 * Reported screen name is the class's simple name, so renaming the class changes it.
 */
class OnboardingPage3Fragment : OnboardingPageFragment() {
    override fun getLayoutId(): Int = R.layout.view_onboarding_page_3
    override fun getStartSceneId(): Int = R.xml.onboarding_page_3_scene_left
    override fun getEndSceneId(): Int = R.xml.onboarding_page_3_scene_right
    override fun isRetainingState(): Boolean = false
    override fun getScreenName(): String = this::class.java.simpleName
}
