/*
 * Plays one story's slides in a ViewPager2 under a progress indicator that advances by itself. The
 * slides come from the fragment arguments as a CompleteStory, which is handed to the view model on
 * each show. The view model then sends back the slide count for the indicator and navigation
 * events for side taps. A runnable posted on the indicator every 62 ms adds 1/120 of one slide's
 * share of the bar, moves the pager when the bar crosses into the next slide's share, and asks the
 * parent's StoriesViewModel for the next story when the bar reaches 100%. moveToPage calls made
 * before the views exist are queued and replayed in initViews.
 */
package app.di.feature

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.BaseVmFragment
import app.stories2.StoriesViewModel
import kotlinx.android.synthetic.main.fragment_single_story.*
import ru.cynetro.syrovel.domain.entities.story.CompleteStory
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.entities.story.NextSlide
import ru.cynetro.syrovel.domain.entities.story.NextStory
import ru.cynetro.syrovel.domain.entities.story.PreviousSlide
import ru.cynetro.syrovel.domain.entities.story.PreviousStory
import ru.cynetro.syrovel.presentation.views.GestureDetectorFrameLayout
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

class StorySlidesFragment
    : BaseVmFragment<StorySlidesViewModel>(), StorySlidesView {

    companion object {

        fun newInstance(storyId: String, slides: List<InfoStory.Slide>): StorySlidesFragment {
            return StorySlidesFragment().apply {
                // The story travels as a Serializable bundle value, and completeStory casts it
                // back on every read.
                arguments = bundleOf(ARGUMENT_COMPLETE_STORY to CompleteStory(storyId, slides))
            }
        }

        private const val ARGUMENT_COMPLETE_STORY = "argument_complete_story"
        val PROGRESS_UPDATE_TAG = "PROGRESS_UPDATE_TAG"
        const val TAG = "StorySlidesFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_single_story

    override val viewModel: StorySlidesViewModel by lazy { provideViewModel(StorySlidesViewModel::class.java) }

    val router: StoriesViewModel by lazy {
        // Resolved from the parent fragment's store, so all slide pages share one
        // StoriesViewModel; requireParentFragment throws if this fragment is not nested.
        ViewModelProvider(requireParentFragment(), viewModelFactory)[StoriesViewModel::class.java]
    }

    protected override fun getAnalyticsEventName(): String = "StorySlides"

    private val pendingActions = mutableListOf<() -> Unit>()

    private val completeStory: CompleteStory
        get() {
            // Expects arguments set by newInstance; without them the !! throws.
            return arguments!!.getSerializable(ARGUMENT_COMPLETE_STORY) as CompleteStory
        }

    private val currentPosition: Int get() = dialog_story_slides_view_pager.currentItem

    private val isUserDragging: Boolean
        get() = dialog_story_slides_view_pager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING

    private var resetProgress = false

    private val progressRunnable = Runnable { onProgressTick() }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // While not resumed the timer is left stopped, but every selected position is still
            // forwarded to the view model.
            if (isResumed) {
                scheduleProgress()
            }
            viewModel.slidePositions.accept(position)
        }
    }

    lateinit var adapter: StorySlidesAdapter

    private fun cancelProgressTimer() {
        // Clears only progressRunnable from the indicator's handler. It does
        // nothing while the view has no handler.
        dialog_story_slides_page_indicator_view.handler?.removeCallbacks(progressRunnable)
    }

    override fun onAttach(vm: StorySlidesViewModel) {
        adapter
            .getDelayedSlides()
            .subscribe {
                // Each delayed slide emission is counted as a screen shown and is also passed to
                // the router's clicks relay.
                viewModel.screenShown.accept(Unit)

                router.clicks.accept(it)
            }.addDisposable()

        imageViewClose.clicks().bindTo(refreshListener)

        // Gestures are ignored until the adapter holds slides, so goBack and goForward never run
        // on an empty pager.
        dialog_story_slides_container_view.eventObservable
            .filter { adapter.items.isNotEmpty() }
            .subscribe {
                when (it) {
                    GestureDetectorFrameLayout.Event.LEFT_SIDE_CLICK -> vm.goBack(currentPosition)
                    GestureDetectorFrameLayout.Event.RIGHT_SIDE_CLICK -> vm.goForward(currentPosition)
                    // A long press holds the timer, and release restarts it with no delay.
                    GestureDetectorFrameLayout.Event.LONG_PRESS_STARTED -> cancelProgressTimer()
                    GestureDetectorFrameLayout.Event.LONG_PRESS_FINISHED -> scheduleProgress(0)
                    GestureDetectorFrameLayout.Event.SWIPE_UP -> refresh()
                    else -> {
                        // do nothing
                    }
                }
            }

        // Moves inside the story jump without animation, while moves past either end go to the
        // router; PreviousStory also carries openLastSlide.
        vm.storyEvents.bindObservableFn { event ->
            when (event) {
                is NextSlide -> dialog_story_slides_view_pager.setCurrentItem(event.slideToOpenIndex, false)
                is PreviousSlide -> dialog_story_slides_view_pager.setCurrentItem(event.slideToOpenIndex, false)
                is NextStory -> router.showNextStory(event.storyToMoveFrom)
                is PreviousStory -> router.showPreviousStory(event.storyToMoveFrom, event.openLastSlide)
            }
        }

        vm.slidesCount.bindStateFn {
            dialog_story_slides_page_indicator_view.indicatorsCount = it
        }
    }

    override fun onShow(vm: StorySlidesViewModel) {
        super.onShow(vm)

        // setStory runs on every show and refills storyState and slidesCount, which goBack and
        // goForward read.
        vm.setStory(completeStory)
    }

    override fun onPause() {
        // Stops the timer first, so no tick runs while the fragment is paused.
        cancelProgressTimer()
        super.onPause()
    }

    override fun initViews(view: View) {
        // adapter is lateinit and must be assigned before initViews, or this read throws
        // UninitializedPropertyAccessException.
        adapter.items = completeStory.slides

        dialog_story_slides_view_pager.registerOnPageChangeCallback(pageChangeCallback)
        dialog_story_slides_view_pager.isUserInputEnabled = false // disable scrolling
        dialog_story_slides_view_pager.setAdapter(adapter)
        dialog_story_slides_view_pager.offscreenPageLimit = 1

        dialog_story_slides_page_indicator_view.progressInPercents = 0f

        // Replays moveToPage calls queued while the pager was null, then clears the queue so none
        // runs twice.
        pendingActions.forEach { it() }
        pendingActions.clear()

        adapter.partnerClicks.subscribe { link ->
            router.postDeepLink(link)
            viewModel.screenShown.accept(Unit)
        }.addDisposable()
    }

    override fun moveToPage(page: Int) {
        // The synthetic view reference is null while no view exists.
        if (dialog_story_slides_view_pager != null) {
            dialog_story_slides_view_pager.setCurrentItem(page, false)
            scheduleProgress()
        } else {
            addPendingAction { moveToPage(page) }
        }
    }

    override fun showLastSlide() {
        // On an empty list lastIndex is -1.
        moveToPage(adapter.items.lastIndex)
    }

    override fun pauseProgress() {
        cancelProgressTimer()
    }

    override fun resumeProgress() {
        if (isVisible || isResumed) {
            dialog_story_slides_page_indicator_view.updateProgressInPercents()
            scheduleProgress()
        }
    }

    override val currentPage: Int
        get() = dialog_story_slides_view_pager?.currentItem ?: 0

    private fun addPendingAction(action: () -> Unit) {
        pendingActions.add(action)
    }

    // Cancelling first keeps at most one progressRunnable pending.
    private fun scheduleProgress(duration: Long = 62L) {
        cancelProgressTimer()
        dialog_story_slides_page_indicator_view.postDelayed(progressRunnable, duration)
    }

    private fun onProgressTick() {
        // Until slidesCount sets the indicator count, ticking stops and is not rescheduled.
        if (dialog_story_slides_page_indicator_view.indicatorsCount == 0) {
            return
        }

        // During a drag the timer keeps polling without adding progress.
        if (isUserDragging) {
            scheduleProgress()
            return
        }

        val slidesIds = adapter.items
        // An out-of-range pager index stops the timer.
        val currentItem = slidesIds.getOrNull(dialog_story_slides_view_pager.currentItem) ?: return
        // Position of the current slide among the slides with the same storyId.
        val currentSlideIndex = slidesIds
            .filter { it.storyId == currentItem.storyId }
            .indexOf(currentItem)

        val indicatorsCount = dialog_story_slides_page_indicator_view.indicatorsCount
        val progressInPercents = dialog_story_slides_page_indicator_view.progressInPercents
        // Which slide's share the bar is in: with 4 indicators at 30%, (4 × 30) / 100 = 1.2, so
        // index 1.
        val currentProgressIndex = ((indicatorsCount * progressInPercents) / 100.0).toInt()
        if (currentSlideIndex != currentProgressIndex) {
            // When the bar and the pager disagree, for example after a tap, the bar snaps to the
            // start of the current slide: slide 2 of 4 gives 50%. When resetProgress is set it
            // snaps to 0 instead.
            dialog_story_slides_page_indicator_view.progressInPercents = if (resetProgress) 0f else (currentSlideIndex * 100.0 / indicatorsCount).toFloat()
            scheduleProgress()
            return
        }

        resetProgress = false

        updateProgress(indicatorsCount, progressInPercents, currentProgressIndex)
    }

    private fun updateProgress(indicatorsCount: Int, progressInPercents: Float, currentProgressIndex: Int) {
        // each slide is split into 120 progress steps
        val newProgress = progressInPercents + 100f / (indicatorsCount * 120L)
        dialog_story_slides_page_indicator_view.progressInPercents = newProgress

        // At the end, the last item hands off to the router and any other item advances the pager.
        // Either way this tick schedules nothing more.
        if (newProgress >= 100) { // End of story
            val newPosition = dialog_story_slides_view_pager.currentItem + 1
            val nextSlide = adapter.items.getOrNull(newPosition)

            if (nextSlide == null) {
                router.showNextStory(completeStory)
            } else {
                updateViewPagerPosition(newPosition)
            }

            return
        }

        val newProgressIndex = ((indicatorsCount * newProgress) / 100.0).toInt()
        // Crossing into the next share advances the pager, and onPageSelected restarts the timer
        // if the fragment is resumed.
        if (newProgressIndex != currentProgressIndex) {
            updateViewPagerPosition(dialog_story_slides_view_pager.currentItem + 1)
        } else {
            scheduleProgress()
        }
    }

    private fun updateViewPagerPosition(position: Int) {
        dialog_story_slides_view_pager.setCurrentItem(position)

        val nextSlide = adapter.items.getOrNull(position)
        if (nextSlide != null) {
            try {
                // Color.parseColor throws IllegalArgumentException on strings it does not
                // recognise, and white is used in that case.
                dialog_story_slides_container_view.setBackgroundColor(Color.parseColor(nextSlide.backgroundColor))
            } catch (e: IllegalArgumentException) {
                timber.log.Timber.e(e, "${nextSlide.backgroundColor} can't be parsed to any color")
                dialog_story_slides_container_view.setBackgroundColor(Color.parseColor("white"))
            }
        }
    }

}
