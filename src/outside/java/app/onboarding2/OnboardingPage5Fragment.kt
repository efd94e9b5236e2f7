package app.onboarding2

import android.widget.Button
import gc.d_2
import ru.melrano.syrovel.R

class OnboardingPage5Fragment : OnboardingPageFragment() {

    override val isAnalyticsEnabled: Boolean = false

    override val analyticsEventName: String
        get() = OnboardingPage5Fragment::class.java.simpleName

    override val layoutId = R.layout.view_onboarding_page_5
    override val startSceneId = R.xml.onboarding_page_5_scene
    /**
     * The same scene serves both edges, but an edge switch still reloads it.
     */
    override val endSceneId = R.xml.onboarding_page_5_scene

    override fun bindViewModel(vm: OnboardingViewModel) {
        // Start finishes onboarding through finishEvents, like the container's close icon.
        d_2.a(requireView().findViewById<Button>(R.id.buttonStart)).bindEventCallback(vm.finishEvents)
    }
}
