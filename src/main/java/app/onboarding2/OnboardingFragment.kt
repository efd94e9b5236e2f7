/*
 * Hosts the onboarding pager and drives each page's MotionLayout from swipe progress. Swipe
 * offsets reach the two visible pages through the adapter. Selected positions go to the shared
 * view model for one-time tracking, and the close icon fires the finish flow. Starting signals the
 * view model, whose one-shot stream plays the container's splash transition.
 */
package app.onboarding2

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager.widget.ViewPager
import app.analytics3.BaseVmFragment
import app.deeplink.toFragmentScreen
import app.navigation.NavigationScreen
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R

class OnboardingFragment : BaseVmFragment<OnboardingViewModel>(), ViewPager.OnPageChangeListener {

    companion object {
        fun create(): NavigationScreen = OnboardingFragment().toFragmentScreen()
    }

    /**
     * Scoped to the activity, so the container and every page fragment get the same view model
     * instance.
     */
    override val viewModel: OnboardingViewModel by lazy { provideViewModel(OnboardingViewModel::class.java, requireActivity()) }
    override fun getLayoutId() = R.layout.fragment_onboarding

    private lateinit var pagerAdapter: OnboardingPagerAdapter

    override fun getScreenName() = "OnboardingFragment"

    override fun getAnalyticsEventName(): String = "Onboarding"

    override fun onStart() {
        super.onStart()
        viewModel.secondPageSignal.accept(Unit)
    }

    override fun initViews(view: View) {
        pagerAdapter = OnboardingPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // With five pages this keeps every page's view alive, so animateTo finds a layout instead
        // of returning early.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 5
        requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(this)
    }

    /**
     * positionOffset runs from 0 to 1. Going from page 0 toward page 1 at 0.3, page 0 gets
     * progress 0.3 in its start scene and page 1 gets 0.7 in its end scene.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val leftPosition = position
        val rightPosition = position + 1
        pagerAdapter.getPage(leftPosition).animateTo(LeftEdge, positionOffset)
        if (rightPosition < pagerAdapter.count) {
            pagerAdapter.getPage(rightPosition).animateTo(RightEdge, 1 - positionOffset)
        }
    }

    override fun onPageSelected(position: Int) {
        viewModel.stepEvents.consumer.accept(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttach(vm: OnboardingViewModel) {
        timber.log.Timber.tag("spsNavigation").d("onBindViewModel()")
        requireView().findViewById<ImageView>(R.id.imageViewClose).clicks().bindTrigger(vm.finishEvents)
        vm.firstPageStarted.bindConsumer(getEnterSceneListener())

        viewModel.stepEvents.consumer.accept(0)

    }

    private fun getEnterSceneListener() = Consumer<Any> {
        onEnterSceneReady(it)
    }

    private fun onEnterSceneReady(it: Any?) {
        requireView().findViewById<MotionLayout>(R.id.splash_layout).transitionToEnd()
    }
}
