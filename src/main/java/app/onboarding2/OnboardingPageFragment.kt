package app.onboarding2

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R

/**
 * Base for onboarding pages; the view model is activity-scoped and shared with the container.
 */
abstract class OnboardingPageFragment : BaseVmFragment<OnboardingViewModel>() {

    abstract val startSceneId: Int
    abstract val endSceneId: Int

    override val viewModel: OnboardingViewModel by lazy { provideViewModel(OnboardingViewModel::class.java, requireActivity()) }

    override fun initViews(view: View) {}

    // The container (OnboardingFragment) forwards the shared view model's routes; pages binding
    // them too would forward every route once more per page.
    override fun bindsRoutes() = false

    override fun onAttach(vm: OnboardingViewModel) {}

    /**
     * f becomes the MotionLayout progress, 0 to 1.
     */
    fun animateTo(animationEdge: AnimationEdge, f: Float) {
        // Does nothing if this page has no view yet.
        val layout = view?.findViewById<MotionLayout>(R.id.splash_layout) ?: return
        // The scene is reloaded only when the edge differs from the one last loaded
        when (animationEdge) {
            is LeftEdge -> {
                // The tag records the edge whose scene is loaded.
                if (layout.tag != LeftEdge) {
                    layout.loadLayoutDescription(startSceneId)
                    layout.tag = LeftEdge
                }
            }
            is RightEdge -> {
                if (layout.tag != RightEdge) {
                    layout.loadLayoutDescription(endSceneId)
                    layout.tag = RightEdge
                }
            }
        }
        layout.progress = f
    }
}
