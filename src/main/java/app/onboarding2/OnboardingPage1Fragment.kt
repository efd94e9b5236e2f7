/*
 * Defines the first onboarding page, which uses one scene for both edges. Once the shared
 * firstPageStarted stream fires, it plays a separate enter scene.
 */
package app.onboarding2

import androidx.constraintlayout.motion.widget.MotionLayout
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R

class OnboardingPage1Fragment : OnboardingPageFragment() {

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getAnalyticsEventName(): String = OnboardingPage1Fragment::class.java.simpleName

    override fun getLayoutId() = R.layout.view_onboarding_page_1
    override val startSceneId = R.xml.onboarding_page_1_scene
    override val endSceneId = R.xml.onboarding_page_1_scene

    override fun onStart() {
        super.onStart()
        // Feeds the same one-shot stream as the container's onStart, so whichever starts first
        // triggers the enter animation.
        viewModel.finishSignal.accept(Unit)
    }

    override fun onAttach(vm: OnboardingViewModel) {
        vm.firstPageStarted.bindConsumer(createEnterSceneListener())
    }

    private fun createEnterSceneListener() = Consumer<Any> {
        onEnterSceneReady(it)
    }

    private fun onEnterSceneReady(it: Any?) {
        requireView().findViewById<MotionLayout>(R.id.splash_layout).loadLayoutDescription(R.xml.onboarding_page_1_enter_scene)
        // Clearing the tag makes the next animateTo call reload its edge scene over the enter
        // scene.
        requireView().findViewById<MotionLayout>(R.id.splash_layout).tag = null
        requireView().findViewById<MotionLayout>(R.id.splash_layout).transitionToEnd()
    }
}
