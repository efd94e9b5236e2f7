/*
 * Shows a swipeable pager of stories. It reads the story ids and the starting story id from its
 * arguments and passes them to the view model when shown. In onAttach it connects the view model's
 * streams to the screen: loaded stories fill the adapter and then jump to the start story, load
 * states switch the loading and error overlays, and deep links start the main activity.
 * Page-scroll callbacks pause or resume the per-page story views, which the adapter looks up by
 * pager position. When the view is recreated, onDestroyView saves the pager page and inner slide
 * into pendingPosition, and initViews rebuilds the adapter and restores that position.
 */
package app.stories2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.deeplink2.AppLinkParams
import app.di.feature.StorySlidesFragment as StoryFragment
import app.di.feature.StorySlidesView
import logging.Logger
import app.navigation.NavigationScreen
import app.support.setDrawableFromResource
import com.jakewharton.rxbinding3.view.clicks
import com.google.android.material.button.MaterialButton
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R

class StorySlidesFragment : BaseVmFragment<StoriesViewModel>() {

    /**
     * Replaced in every initViews call and copied from the previous instance. getCurrentStory,
     * getNextStory and getPreviousStory read it, so they must not run before initViews has set it.
     */
    lateinit var adapter: StoryPagerAdapter
    override fun getAnalyticsEventName(): String = "StorySlidesFragment"
    override fun getLayoutId(): Int = R.layout.fragment_stories_slides
    override fun getScreenName(): String = "StorySlides"

    override val viewModel by lazy { provideViewModel(StoriesViewModel::class.java) }

    /**
     * Set only in onDestroyView and cleared in initViews after it is applied. Null means there is
     * no position to restore.
     */
    private var pendingPosition: PagePosition? = null

    override fun onShow(vm: StoriesViewModel) {
        super.onShow(vm)

        val args = this.arguments ?: Bundle.EMPTY

        // newInstance stores the ids as an ArrayList, which is Serializable, so this cast back to
        // List<String> holds for fragments built there.
        val stories = args.getSerializable(ARGUMENT_STORIES) as List<String>
        // Bundle.getString returns the default both when the key is missing and when it maps to
        // null, so a null startStory from newInstance arrives here as an empty string.
        val startStory = args.getString(ARGUMENT_START_STORY_ID, "")
        vm.setStories(stories, startStory)
    }

    override fun onAttach(vm: StoriesViewModel) {
        requireView().findViewById<AppCompatImageView>(ViewIds.imageViewLoadingClose).clicks().bindConsumer(refreshListener)
        vm.finishedEvent.observable.bindSource(refreshListener)
        requireView().findViewById<ViewPager2>(ViewIds.viewPagerStories).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Idle resumes the current story, dragging pauses it and its neighbours
                when (state) {
                    // 0 is ViewPager2.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. State 2
                    // (settling) matches no branch and changes nothing.
                    0 -> getCurrentStory()?.resumeProgress()
                    1 -> {
                        getCurrentStory()?.pauseProgress()
                        // With offscreenPageLimit 1, the neighbouring pages stay alive, so their
                        // progress is paused as well. The ?. skips positions such as -1 on the
                        // first page, where the adapter returns no view.
                        getPreviousStory()?.pauseProgress()
                        getNextStory()?.pauseProgress()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Resumes progress on the page that has just become current.
                getCurrentStory()?.resumeProgress()
            }
        })
        vm.showStory.observable.subscribeSource({ showStory(it) })
        vm.storiesState.getData().observable.subscribeTarget({
            Logger.log("story: " + it)
            // Each emission refills the adapter and then jumps back to the start story from the
            // arguments, not to the page currently shown.
            adapter.setStories(it)

            showStory(ShowStoryEvent(getStringArg(arguments, ARGUMENT_START_STORY_ID)))
        })

        vm.deepLinks.observable.subscribeSource({
            // FLAG_ACTIVITY_SINGLE_TOP makes an existing top instance of the activity receive this
            // intent instead of a new instance being created. The link string becomes the intent
            // data.
            val intent = Intent(requireContext(), SyrovelActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("branch_force_new_session", true)
                    .putExtra("EXTRA_APP_LINK_PARAMS", AppLinkParams(isStory = true))
                    .setData(Uri.parse(it))
            startActivity(intent)
        })

        vm.storiesState.state.observable.subscribeTarget({
            when (it) {
                // INITIAL and LOADING share one overlay: spinner, close button and gradient
                // visible, with a white_75 background behind the close button.
                BaseViewModel.LoadState.INITIAL, BaseViewModel.LoadState.LOADING -> {
                    requireView().findViewById<LinearLayout>(ViewIds.layoutLoading).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(ViewIds.imageViewLoadingClose).visibility = View.VISIBLE
                    requireView().findViewById<View>(ViewIds.loadingGradient).visibility = View.VISIBLE
                    setLoadingBackground(R.color.white_75)
                }
                // SUCCESS only hides the overlay pieces. It leaves the progress bar and error view
                // as they were.
                BaseViewModel.LoadState.SUCCESS -> {
                    requireView().findViewById<LinearLayout>(ViewIds.layoutLoading).visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(ViewIds.imageViewLoadingClose).visibility = View.GONE
                    requireView().findViewById<View>(ViewIds.loadingGradient).visibility = View.GONE
                }
                // On FAILURE the spinner is replaced by the error view, and the close button stays
                // available. The retry button remains hidden, as initViews set it.
                BaseViewModel.LoadState.FAILURE -> {
                    requireView().findViewById<LinearLayout>(ViewIds.layoutLoading).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.viewError).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(ViewIds.imageViewLoadingClose).visibility = View.VISIBLE
                    requireView().findViewById<View>(ViewIds.loadingGradient).visibility = View.VISIBLE
                    setLoadingBackground(R.color.gray)
                }
                else -> {
                }
            }
        })

        vm.storiesState.error.observable.subscribeSource({
            Logger.withTag("bad stuff happened").error(it.message)
            // The error is both logged and reported to the error manager with a signature specific
            // to this screen.
            errorManager.sendError(MetricaErrorSignature.StorySlidesFragmentSlidesMapResult, it)
        })
    }

    override fun onResume() {
        super.onResume()
        Logger.withTag(StoryFragment.TAG).log("StorySlidesFragment onResume() ${getCurrentStory()}")

        getCurrentStory()?.resumeProgress()
    }

    /**
     * page is the pager index and count is the inner slide index of the current story. For
     * example, page 2 on slide 3 gives PagePosition(2, 3), and count falls back to 0 when no story
     * view exists.
     */
    private fun capturePosition(pager: ViewPager2) = PagePosition(
        page = getCurrentPosition(),
        count = getCurrentStory()?.currentPage ?: 0
    )

    override fun onDestroyView() {
        // System bars are shown again while the view is gone. onAttach(context) and initViews hide
        // them again.
        activity?.let { showSystemBars(it) }
        val pager = requireView().findViewById<ViewPager2>(ViewIds.viewPagerStories)
        // Captured before super.onDestroyView so that requireView and the pager can still be read.
        pendingPosition = capturePosition(pager)
        super.onDestroyView()
    }

    class PagePosition(val page: Int, val count: Int)

    private fun getCurrentPosition(): Int = requireView().findViewById<ViewPager2>(ViewIds.viewPagerStories).currentItem

    private fun getCurrentStory(): StorySlidesView? = adapter.getFragment(position = getCurrentPosition())

    private fun getNextStory(): StorySlidesView? = adapter.getFragment(position = getCurrentPosition() + 1)

    private fun getPreviousStory(): StorySlidesView? = adapter.getFragment(position = getCurrentPosition() - 1)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Hidden here on attach, and again in initViews, because onDestroyView shows them.
        activity?.let { hideSystemBars(it) }
    }

    override fun initViews(view: View) {
        val newAdapter = StoryPagerAdapter(this)
        // isInitialized is true only when an earlier view existed. copyFrom carries the old
        // adapter's state into the adapter for the new pager.
        if (::adapter.isInitialized) newAdapter.copyFrom(adapter)
        adapter = newAdapter
        val viewPager = requireView().findViewById<ViewPager2>(ViewIds.viewPagerStories)
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 1

        requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).visibility = View.GONE
        pendingPosition?.let {
            // Jumps without animation, then moves the restored story to its saved inner slide.
            viewPager.setCurrentItem(it.page, false)
            getCurrentStory()?.moveToPage(it.count)
            // Cleared so that only the next onDestroyView capture is used on a later recreation.
            pendingPosition = null
        }

        activity?.let { hideSystemBars(it) }
    }

    fun provideViewModel(): StoriesViewModel = viewModel

    private fun setLoadingBackground(backgroundResId: Int) {
        // Does nothing if the close button has no background drawable.
        requireView().findViewById<AppCompatImageView>(ViewIds.imageViewLoadingClose).background?.let {
            it.setDrawableFromResource(resources, backgroundResId)
        }
    }

    private fun showStory(showStoryEvent: ShowStoryEvent) {
        Logger.withTag(StoryFragment.TAG).log("showStory() $showStoryEvent")
        val index: Int = adapter.indexOfStory(showStoryEvent.storyId)
        // -1 means the id is not in the adapter, for example before stories have loaded or when
        // the id is empty. In that case the pager is left where it is.
        if (index == -1) {
            Logger.withTag(StoryFragment.TAG).error("Error on showStory(), wrong item index")
            return
        }
        requireView().findViewById<ViewPager2>(ViewIds.viewPagerStories).setCurrentItem(index, false)
        val fragment = adapter.getFragment(index)
        // Opening on the last slide replaces resuming progress; only one of the two happens.
        if (showStoryEvent.shouldOpenLastSlide) {
            fragment?.showLastSlide()
            Logger.withTag(StoryFragment.TAG).log("showStoryAtIndex() $index")
        } else {
            fragment?.resumeProgress()
        }
    }

    companion object {
        private const val ARGUMENT_START_STORY_ID = "ARGUMENT_STORY_ID"
        private const val ARGUMENT_STORIES = "ARGUMENT_STORIES"

        fun newInstance(
                stories: List<String>,
                startStory: String?
        ): NavigationScreen {
            val fragment = StorySlidesFragment()
            // The list is copied into an ArrayList so the bundle can store it as Serializable. A
            // null startStory is stored as-is.
            fragment.arguments = bundleOf(
                    ARGUMENT_START_STORY_ID to startStory,
                    ARGUMENT_STORIES to ArrayList(stories)
            )
            return fragment.toFeatureScreen()
        }

        /**
         * Builds a pager holding only the given story and starts on it.
         */
        fun newInstanceForStory(startStory: String) = newInstance(stories = listOf(startStory), startStory = startStory)
    }
}
