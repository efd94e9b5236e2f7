/*
 * Defines the last onboarding page. Its start button fires the shared finish event, which clears
 * the first-run flag and routes to the splash screen.
 */
package app.onboarding2

import android.widget.Button
import com.jakewharton.rxbinding3.view.clicks
import ru.melrano.syrovel.R

class OnboardingPage5Fragment : OnboardingPageFragment() {

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getAnalyticsEventName(): String = OnboardingPage5Fragment::class.java.simpleName

    override fun getLayoutId() = R.layout.view_onboarding_page_5
    override val startSceneId = R.xml.onboarding_page_5_scene
    override val endSceneId = R.xml.onboarding_page_5_scene

    override fun onAttach(vm: OnboardingViewModel) {
        requireView().findViewById<Button>(R.id.buttonStart).clicks().bindTrigger(vm.finishEvents)
    }
}
