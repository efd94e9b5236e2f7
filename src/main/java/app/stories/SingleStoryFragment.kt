/*
 * Shows one story as a pager of slides with a progress indicator that advances on its own through
 * a chain of delayed Runnable ticks posted on the indicator view. Taps, long presses and swipes
 * from the root layout go to StorySlidesViewModel. Its slide and story events come back here to
 * move the pager, or are passed on to the shared StoryViewModel. The story arrives as a fragment
 * argument: initViews fills the adapter from it and onShow hands it to the view model. Calls to
 * showSlide made before the pager exists are queued until initViews runs.
 */
package app.stories

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.BaseVmFragment
import app.di.feature.StorySlidesAdapter
import app.display.StoryViewModel
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_single_story_es.*
import timber.log.Timber
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.CompleteStory
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.NextSlide
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.NextStory
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.PreviousSlide
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.PreviousStory
import ru.cynetro.syrovel.presentation.views.GestureDetectorFrameLayout
import ru.melrano.syrovel.R

class SingleStoryFragment : BaseVmFragment<StorySlidesViewModel>(), StoryPagerControls {

    companion object StoryFragmentFactory {
        /**
         * Packs the id and slides into a CompleteStory under the key that readStoryArgument reads
         * back, so the two key strings must stay equal.
         */
        fun newInstance(storyId: String, slides: List<InfoStory.Slide>): SingleStoryFragment {
            return SingleStoryFragment().apply{
                arguments = (bundleOf(
                        "argument_complete_story" to CompleteStory(storyId, slides)
                ))
            }
        }
    }

    override val viewModel by lazy {
        provideViewModel(StorySlidesViewModel::class.java)
    }

    /**
     * Obtained through getSharedViewModel rather than provideViewModel; this fragment sends it
     * slide events, link opens and requests to move between stories.
     */
    val storyPresenter by lazy { getSharedViewModel(StoryViewModel::class.java) }

    lateinit var adapter: StorySlidesAdapter

    /**
     * When true, the next progress sync sets the indicator to 0 instead of the current slide's
     * share; it is cleared once a tick passes the sync check.
     */
    private var pendingReset: Boolean = false

    override fun getLayoutId() = R.layout.fragment_single_story_es

    fun provideViewModel(): StorySlidesViewModel {
        return viewModel
    }

    override fun onAttach(vm: StorySlidesViewModel) {
        // Maps each delayed slide back to its InfoStory.Slide by its index in adapter.items, which
        // holds only because initViews builds items from the same slides list in the same order.
        adapter.getDelayedSlides().map { readStoryArgument().slides[adapter.items.indexOf(it)] }.bindTrigger(storyPresenter.slideEvent)

        val slideFinishedEvents = imageViewClose.clicks()
        slideFinishedEvents.bindTrigger(storyPresenter.slideFinishedEvent)

        // Gestures are dropped until initViews has filled the adapter, since the handler indexes
        // adapter.items by the pager position.
        storyRoot.eventObservable.filter { adapter.items.isNotEmpty() }.subscribeTo(GestureEventHandler(vm, this))

        // Slide events jump the pager without animation; story events are passed on to the shared
        // presenter.
        vm.storySlideEvents.bindObservableFn { event ->
            when (event) {
                is NextSlide -> storyPager.setCurrentItem(event.slideToOpenIndex, false)
                is PreviousSlide -> storyPager.setCurrentItem(event.slideToOpenIndex, false)
                is NextStory -> storyPresenter.moveToNextStory(event.storyToMoveFrom)
                is PreviousStory -> storyPresenter.moveToPreviousStory(event.storyToMoveFrom, event.openLastSlide)
            }
        }

        // tickProgress reads indicatorsCount as the slide total and returns without rescheduling
        // while it is 0, so progress cannot start before this first emission.
        subscribeTarget(vm.slideCount.observable) { slideCount ->
            pageIndicatorView.indicatorsCount = slideCount
        }

    }

    override fun onShow(vm: StorySlidesViewModel) {
        super.onShow(vm)
        // Each time the fragment is shown, the argument goes to the view model, which emits the
        // slide count above and gives showNextSlide and showPreviousSlide a story to read.
        vm.setStory(readStoryArgument())
    }

    private class GestureEventHandler(private val vm: StorySlidesViewModel,
                                      private val fragment: SingleStoryFragment)
        : (GestureDetectorFrameLayout.Event) -> Unit {

        override fun invoke(event: GestureDetectorFrameLayout.Event) {
            when (event) {
                // The view model decides from the position whether to step one slide or leave the
                // story.
                GestureDetectorFrameLayout.Event.RIGHT_SIDE_CLICK -> vm.showNextSlide(fragment.currentPosition)
                GestureDetectorFrameLayout.Event.LEFT_SIDE_CLICK -> vm.showPreviousSlide(fragment.currentPosition)
                // Holding pauses progress by dropping the pending tick; releasing posts one with
                // no delay, so the chain restarts at once.
                GestureDetectorFrameLayout.Event.LONG_PRESS_STARTED -> fragment.cancelPendingTicks()
                GestureDetectorFrameLayout.Event.LONG_PRESS_FINISHED -> fragment.scheduleTick(0)
                // Opens the current slide's deep link only when it has one.
                GestureDetectorFrameLayout.Event.SWIPE_UP ->
                    fragment.adapter.items[fragment.currentPosition].swipeUpDeepLink?.let {
                        fragment.storyPresenter.openLink(it)
                    }
                else -> {}
            }
        }

    }

    override fun onPause() {
        // Stops the tick chain so progress does not advance while the fragment is paused.
        cancelPendingTicks()
        super.onPause()
    }

    override fun getScreenName() = "OneStoryESFragment"

    override fun getAnalyticsEventName() = "OneStory"

    override fun initViews(view: View) {
        adapter.items = readStoryArgument().slides.map { it.toStorySlide() }
        storyPager.apply {
            // User input is off, so slides change only through setCurrentItem, and the callback
            // restarts ticking on each selection.
            registerOnPageChangeCallback(pageChangeListener)
            isUserInputEnabled = false
            adapter = this@SingleStoryFragment.adapter
            offscreenPageLimit = 1
        }

        pageIndicatorView.apply { progressInPercents = 0f }

        // Replays showSlide calls made before the view existed, now that the pager and its adapter
        // are set.
        pendingActions.forEach { it() }
        pendingActions.clear()

        adapter.partnerClicks.subscribe { link -> storyPresenter.openLink(link) }.addDisposable()
    }

    private fun cancelPendingTicks() {
        // Removes only pending progressTick callbacks, whether or not the view is attached.
        pageIndicatorView.removeCallbacks(progressTick)
    }

    // Progress ticks are spaced 62 ms apart by default
    private fun scheduleTick(delay: Long = 62L) {
        // Cancelling first keeps at most one tick pending, so repeated calls never run parallel
        // timers.
        cancelPendingTicks()
        pageIndicatorView.postDelayed(progressTick, delay)
    }

    private fun tickProgress() {
        with(pageIndicatorView) {
            val slidesCount = indicatorsCount
            if (slidesCount == 0) return // Slides count is not known yet

            if (isPagerScrolling()) {
                scheduleTick() // Skip updating the progress while the pager is being dragged
                return
            }

            val currentSlide = adapter.items.getOrNull(currentPosition) ?: return
            // The position is counted only among items with the current slide's storyId; for
            // example, the third slide of its story has index 2.
            val currentStorySlides = adapter.items.filter { it.storyId == currentSlide.storyId }
            // The slide index implied by progress is floor(slidesCount × percent ÷ 100). With 4
            // slides and 30% that is 1; if the pager shows index 2, progress becomes 50% and the
            // next tick checks again.
            if (currentStorySlides.indexOf(currentSlide) != (slidesCount * progressInPercents / 100.0).toInt()) {
                progressInPercents = if (pendingReset) 0f else (currentStorySlides.indexOf(currentSlide) * 100.0 / slidesCount).toFloat() // Sync the progress
                scheduleTick()
                return
            }

            pendingReset = false
            // Passes the implied index so updateProgress can tell when the increment crosses into
            // the next slide's share.
            updateProgress(slidesCount, progressInPercents, (slidesCount * progressInPercents / 100.0).toInt())
        }

    }

    private fun updateProgress(slidesCount: Int, stepProgress: Float, initialSlideIndex: Int) {
        // Each slide takes 120 ticks to fill its share of the progress
        val newStoryProgress = stepProgress + 100f / (slidesCount * 120L)
        pageIndicatorView.progressInPercents = newStoryProgress

        // At 100% the next position opens, or, when the pager has no item after the current one,
        // the presenter moves on to the next story.
        if (newStoryProgress >= 100) {
            val newPosition = currentPosition + 1

            if (adapter.items.getOrNull(newPosition) == null) {
                storyPresenter.moveToNextStory(readStoryArgument())
            } else {
                moveToSlide(newPosition)
            }
        } else if (initialSlideIndex != (slidesCount * newStoryProgress / 100.0).toInt()) {
            moveToSlide(currentPosition + 1)
        } else {
            scheduleTick()
        }
    }

    private fun moveToSlide(newIndex: Int) {
        "slide next position updateViewPagerPosition $newIndex"
        storyPager.setCurrentItem(newIndex)
        // A slide's backgroundColor string is painted on the root; a string that Color.parseColor
        // rejects is logged and replaced by white.
        adapter.items.getOrNull(newIndex)?.backgroundColor?.let {
            try {
                storyRoot.setBackgroundColor(Color.parseColor(it))
            } catch (ex: IllegalArgumentException) {
                Timber.e(ex, "$it can't be parsed to any color")
                storyRoot.setBackgroundColor(Color.parseColor("white"))
            }
        }
    }

    private val pendingActions = mutableListOf<() -> Unit>()

    override fun showSlide(position: Int) {
        // storyPager is null before the view is created; the call is then queued and replayed by
        // initViews.
        storyPager?.let {
            storyPager.setCurrentItem(position, false)
            scheduleTick()
        } ?: run { pendingActions.add { showSlide(position) } }
    }

    override fun showLastSlide() = showSlide(adapter.items.lastIndex)

    override fun pauseProgress() {
        cancelPendingTicks()
    }

    override fun resumeProgress() {
        // Only restarts ticking while the fragment is visible or resumed.
        if (isVisible || isResumed) {
            pageIndicatorView.updateProgressInPercents()
            scheduleTick()
        }
    }

    /**
     * Returns 0 while the pager view does not exist.
     */
    override fun getCurrentSlideIndex() = storyPager?.currentItem ?: 0

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(value: Int) {
            // Each page selection, including those from moveToSlide, restarts the tick chain at
            // the default spacing, but only while resumed.
            if (isResumed) scheduleTick()
        }
    }

    private val currentPosition: Int
        get() = storyPager.currentItem

    /**
     * Only a drag counts; during one, ticks keep rescheduling without touching progress.
     */
    private fun isPagerScrolling() = storyPager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING

    private fun readStoryArgument() = requireArguments().getSerializable("argument_complete_story") as CompleteStory

    /**
     * A single Runnable instance lets removeCallbacks in cancelPendingTicks match what postDelayed
     * queued.
     */
    private val progressTick = Runnable { tickProgress() }

}
