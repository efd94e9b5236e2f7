/*
 * Shows one onboarding section as a ViewPager2 of media with a page indicator, next and close
 * buttons and optional auto-scroll. create stores the start position, close callback and delay in
 * companion fields and puts the section type in the arguments. onShow then passes that type to the
 * view model, whose load state and media list drive what is visible. The next button and the
 * auto-scroll timer both go through advanceToNext, which closes past the last page, and close
 * events end in the close callback. Auto-scroll begins when the media list arrives and is
 * cancelled in onDestroyView.
 */
package app.onboarding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import contexts.ArgumentDelegate
import contexts.withArgs
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.setStatusBarColor
import app.ui.helpers.RtlAware
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.fixedRateTimer
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.fragment_onboarding_section.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionType
import ru.cynetro.syrovel.presentation.onboarding.onboardingSection.OnboardingSectionVideoActivity
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class OnboardingSectionFragment : BaseVmFragment<OnboardingViewModel>(), Runnable, RtlAware {
    private val layoutRes = R.layout.fragment_onboarding_section

    private val viewModelLazy = lazy {
        createViewModel(OnboardingViewModel::class.java)
    }

    lateinit var viewPagerAdapter: OnboardingMediaAdapter

    private var autoScrollTimer: Timer? = null

    private val videoClickListener: Consumer<String> = Consumer {
        OnboardingSectionVideoActivity.start(requireContext(), it)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (isAdded) {
                // With no adapter the count is -1 and neither label is set; with 3 pages,
                // positions 0 and 1 show the next label and position 2 switches to close.
                val pageCount = viewPagerImages.adapter?.itemCount ?: -1
                if (position < pageCount) {
                    buttonNext.text = getString(R.string.onboarding_section_next)
                }
                if (position + 1 == pageCount) {
                    buttonNext.text = getString(R.string.onboarding_section_close)
                }
            }
        }
    }

    private val stateObserver: Consumer<BaseViewModel.LoadState> = Consumer { state ->
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                viewError.visibility = View.GONE
                pbLoading.visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                viewPagerImages.visibility = View.VISIBLE
                pbLoading.visibility = View.GONE
            }
            BaseViewModel.LoadState.FAILURE -> {
                pbLoading.visibility = View.GONE
                indicatorView.visibility = View.GONE
                buttonNext.visibility = View.GONE
                viewError.visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.INITIAL -> Unit
        }
    }

    // Reads the section type from the arguments, falling back to UNKNOWN.
    private val type: OnboardingSectionType by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = ONBOARDING_SECTION_TYPE_ARG
        val value = thisRef.arguments?.get(key) ?: OnboardingSectionType.UNKNOWN
        // A stored argument of any other class throws here, on the first read of type in onShow.
        if (value !is OnboardingSectionType) {
            throw ClassCastException("Property for $key has different class type")
        }
        value
    }

    override fun onAttach(vm: OnboardingViewModel) {
        bindTarget(vm.getMediaState().state.observable, stateObserver)
        subscribeTarget(vm.getMediaState().getData().observable, ({
            // An empty media list is never shown: it sends close instead, which reaches
            // closeCallback through the close event bound below.
            if (it.isNotEmpty()) {
                viewPagerAdapter.setItems(it)

                indicatorView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                buttonClose.visibility = View.VISIBLE
                buttonNext.visibility =
                        if (indicatorView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                // Scheduling waits until items are set, so the first auto-scroll tick has pages to
                // move through.
                rescheduleAutoScroll()
            } else {
                vm.getCloseRelay().accept(Unit)
            }})
        )
        // Play taps in the adapter go to the view model's media relay, and any link arriving on
        // the video link relay opens the video activity.
        bindEvent(viewPagerAdapter.getPlayButtonRelay(), vm.getMediaRelay().consumer)
        bindSource(vm.getVideoLinkRelay().observable, videoClickListener)
        subscribeSource(buttonNext.clicks()){
          advanceToNext()};

          bindEvent(buttonClose.clicks(), vm.getCloseRelay().consumer)
        // A close event runs refreshListener and then the callback passed to create, if one was
        // given.
        subscribeSource(vm.getCloseEvent().observable, {
            refreshListener.accept(Unit)
            closeCallback?.accept(Unit)
        })
    }

    override fun onShow(vm: OnboardingViewModel) {
        super.onShow(vm)
        vm.setType(type)
    }

    override val viewModel: OnboardingViewModel get() = viewModelLazy.value

    private fun advanceToNext() {
        val viewPager = viewPagerImages
        // Past the last page, or with no adapter (count -1), close fires instead of paging: with 4
        // pages and current item 3, next page 4 is not below 4, so close is sent.
        val nextPage = viewPager.currentItem + 1
        val pageCount = viewPager.adapter?.itemCount ?: -1
        if (nextPage < pageCount) {
            viewPager.currentItem = nextPage
        } else {
            viewModel.getCloseRelay().accept(Unit)
        }
    }

    companion object {
        private const val ONBOARDING_SECTION_TYPE_ARG = "ONBOARDING_SECTION_TYPE_ARG"

        /**
         * These fields are shared by every instance, so the latest create call decides them; a
         * null delay leaves any earlier value in place.
         */
        private var startPosition: Int? = null
        private var closeCallback: Consumer<Unit>? = null
        private var autoScrollDelay: Long? = null

        fun create(
            type: OnboardingSectionType,
            startPosition: Int?,
            autoScrollDelaySec: Long?,
            closeCallback: Consumer<Unit>?
        ): OnboardingSectionFragment {
            this.startPosition = startPosition
            this.closeCallback = closeCallback
            if (autoScrollDelaySec != null) {
                // Seconds become milliseconds here, so 5 becomes 5000.
                this.autoScrollDelay = TimeUnit.SECONDS.toMillis(autoScrollDelaySec)
            }
            return OnboardingSectionFragment().withArgs { putSerializable(ONBOARDING_SECTION_TYPE_ARG, type) }
        }

        fun createScreen(
            type: OnboardingSectionType,
            startPosition: Int?,
            autoScrollDelaySec: Long?,
            closeCallback: Consumer<Unit>?): NavigationScreen {
            return create(type, startPosition, autoScrollDelaySec, closeCallback).toFeatureScreen()
        }
    }

    private fun rescheduleAutoScroll() {
        val delay = autoScrollDelay ?: return
        // Runs only while the fragment is visible and for delays of at least one second, so a
        // delay of 0 seconds gives 0 ms and is ignored; removing earlier callbacks keeps at most
        // one pending run.
        if (!isVisible || delay < 1000L) return
        view?.let {
            it.removeCallbacks(this)
            it.postDelayed(this, delay)
        }
    }

    override fun getScreenName(): String = "OnboardingSectionFragment"
    override fun getAnalyticsEventName(): String = "OnboardingSection"

    override val isLayoutRtl: Boolean
        get() {
            viewModel.getCloseRelay().accept(Unit)
            return false
        }

    override fun initViews(view: View) {
        viewPagerImages.adapter = viewPagerAdapter
        viewPagerAdapter.setPlaceholder(startPosition)
        (viewPagerImages.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        viewPagerImages.registerOnPageChangeCallback(pageChangeListener)
        indicatorView.attachTo(viewPagerImages)
    }

    override fun hideKeyboard() {
        setStatusBarColor(R.color.status_bar_default)
    }

    override fun run() {
        // In this class run is posted only from rescheduleAutoScroll after its null check on the
        // delay.
        val delay = autoScrollDelay!!
        val root = view ?: return
        // Cancelling any previous timer keeps a single timer alive when run is posted again.
        autoScrollTimer?.cancel()
        // Pages forward on every tick while no error is shown.
        autoScrollTimer = fixedRateTimer(null, false, 0L, delay) {
            // Timer ticks come on a background thread, so posting to the view moves paging onto
            // the main thread; with zero initial delay the first tick pages at once, after the
            // delay already waited by postDelayed.
            root.post {
                if (isVisible) {
                    val errorView = viewError
                    if (errorView.visibility == View.GONE) {
                        advanceToNext()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering the callback and cancelling the timer stops page callbacks and ticks from
        // touching views that are being destroyed.
        viewPagerImages.unregisterOnPageChangeCallback(pageChangeListener)
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = layoutRes
}
