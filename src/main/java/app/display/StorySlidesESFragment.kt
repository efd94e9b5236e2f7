/*
 * Runs a full-screen stories pager: a ViewPager2 backed by StoryPagerAdapter shows the stories
 * that the shared StoryViewModel loads from the ids passed in arguments, and the fragment reacts
 * to the view model's streams for loaded data, load state, story jumps, deeplinks, finish and
 * errors. Slide progress pauses while the user drags and resumes when a page settles or is
 * selected. The page and slide index are saved to pendingPosition in onDestroyView and applied
 * once in the next initViews. System bars are hidden on attach and view setup and shown again when
 * the view is destroyed.
 */
package app.display

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.deeplink.toFragmentScreen
import app.deeplink2.AppLinkParams
import app.navigation.NavigationScreen
import app.stories.StoryPagerControls
import app.support.setDrawableFromResource
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_stories_slides_es.*
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.stubStories
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import timber.log.Timber

class StorySlidesESFragment : BaseVmFragment<StoryViewModel>() {

  companion object {

    /**
     * Ids are wrapped in an ArrayList so the bundle holds a Serializable that onShow reads back; a
     * null currentStoryId makes onShow fall back to an empty string.
     */
    fun newInstance(
      stories: List<String>,
      currentStoryId: String?
    ): NavigationScreen {
      return StorySlidesESFragment()
        .apply {
          arguments = bundleOf(
            "ARGUMENT_STORY_ID" to currentStoryId,
            "ARGUMENT_STORIES" to ArrayList(stories)
          )
        }
        .toFragmentScreen()
    }
  }

  /**
   * Each emission is merged with close-button clicks and fed to the view model's refresh consumer.
   */
  private val swipeSubject = PublishSubject.create<Unit>()

  override fun getLayoutId(): Int = R.layout.fragment_stories_slides_es

  override val viewModel: StoryViewModel by lazy { getSharedViewModel(StoryViewModel::class.java) }

  /**
   * Replaced on every initViews, so references to it are valid only for the current view.
   */
  lateinit var adapter: StoryPagerAdapter

  private val screenName = "StorySlidesES"

  /**
   * Each of these three getters returns null when the adapter has no fragment at that index, for
   * example previousPage at page 0 asks for index -1.
   */
  private val currentPage: StoryPagerControls?
    get() = adapter.getStoryFragment(viewPagerStories.currentItem)

  private val nextPage: StoryPagerControls?
    get() = adapter.getStoryFragment(viewPagerStories.currentItem + 1)

  private val previousPage: StoryPagerControls?
    get() = adapter.getStoryFragment(viewPagerStories.currentItem - 1)

  /**
   * When the view is recreated, a new adapter is built and the old adapter's stories are copied
   * into it, so the pager shows the same list without another load.
   */
  override fun initViews(view: View) {
    if (!::adapter.isInitialized) {
      adapter = StoryPagerAdapter(this)
    } else {
      val newAdapter = StoryPagerAdapter(this).apply {
        copyStoriesFrom(adapter)
      }
      adapter = newAdapter
    }

    with(viewPagerStories) {
      adapter = this@StorySlidesESFragment.adapter
      // Keeps one neighbour on each side alive, so that previousPage and nextPage can be paused
      // during a drag.
      offscreenPageLimit = 1
    }

    buttonRetry.isVisible = false

    // For example, a saved SlidePosition(3, 2) jumps to page 3 without animation, then shows slide
    // 2 of that story; clearing it keeps the restore to one use.
    pendingPosition?.also { position ->
      viewPagerStories.setCurrentItem(position.position, false)
      currentPage?.showSlide(position.count)
      pendingPosition = null
    }

    activity?.hideSystemBars()
  }

  override fun onDestroyView() {
    activity?.showSystemBars()
    // Reads the pager before super.onDestroyView, while the view still exists.
    pendingPosition = createPosition(viewPagerStories)
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    Timber.tag("PROGRESS_UPDATE_TAG").d("StorySlidesESFragment onResume() $currentPage")
    currentPage?.resumeProgress()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    activity?.hideSystemBars()
  }

  override fun onAttach(vm: StoryViewModel) {
    val clicks = imageViewLoadingClose.clicks()

    with(vm) {
      // The close button and swipes both close the screen.
      Observable.merge(clicks, swipeSubject).bindConsumer(refreshConsumer())
      finishEvent.bindObservable(refreshConsumer())

      // Selecting a page resumes the new current page; a drag pauses the current page and both
      // neighbours, and going idle resumes whichever page ended up current.
      viewPagerStories.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          super.onPageSelected(position)
          currentPage?.resumeProgress()
        }

          override fun onPageScrollStateChanged(state: Int) {
              super.onPageScrollStateChanged(state)
              when (state) {
                  ViewPager2.SCROLL_STATE_IDLE -> {
                      currentPage?.resumeProgress()
                  }
                  ViewPager2.SCROLL_STATE_DRAGGING -> {
                      currentPage?.pauseProgress()
                      previousPage?.pauseProgress()
                      nextPage?.pauseProgress()
                  }
              }
          }
      })

      subscribeTarget(showStoryEvent.observable) {
        showStory(it)
      }

      // Each new story list is set on the adapter, then the story named by the argument id is
      // shown.
      storiesState.getData().bindStateFn { storyList ->
        Timber.d("story: $storyList")
        mapOf("5431" to stubStories())
        adapter.setStories(storyList)
        showStory(ShowStoryEvent(getStringArg(arguments, "ARGUMENT_STORY_ID")))
      }

      // Opens the deeplink URI in SyrovelActivity with FLAG_ACTIVITY_SINGLE_TOP and the
      // AppLinkParams extra.
      subscribeTarget(linkEvent.observable) { deeplink ->
        val linkIntent = Intent(requireContext(), SyrovelActivity::class.java)
          .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
          .putExtra("branch_force_new_session", true)
          .putExtra("EXTRA_APP_LINK_PARAMS", AppLinkParams(true))
          .setData(Uri.parse(deeplink))
        startActivity(linkIntent)
      }

      // SUCCESS hides the loading overlay, FAILURE swaps the spinner for the error view on a gray
      // tint, and LOADING or INITIAL show the spinner on a white_75 tint; the close button stays
      // visible unless loading succeeded.
      storiesState.state.bindStateFn {
        when (it) {
          BaseViewModel.LoadState.SUCCESS -> {
            layoutLoading.isVisible = false
            imageViewLoadingClose.isVisible = false
            loadingGradient.isVisible = false
          }
          BaseViewModel.LoadState.FAILURE -> {
            layoutLoading.isVisible = true
            progressBar.isVisible = false
            viewError.isVisible = true
            imageViewLoadingClose.isVisible = true
            loadingGradient.isVisible = true
            tintLoadingBackground(R.color.gray)
          }
          BaseViewModel.LoadState.LOADING,
          BaseViewModel.LoadState.INITIAL -> {
            layoutLoading.isVisible = true
            progressBar.isVisible = true
            viewError.isVisible = false
            imageViewLoadingClose.isVisible = true
            loadingGradient.isVisible = true
            tintLoadingBackground(R.color.white_75)
          }
        }
      }

      // Each error is logged and reported to errorManager under this screen's signature.
      subscribeTarget(storiesState.error.observable) { errorMessage ->
        Timber.tag("bad stuff happened").e(errorMessage.message)
        errorManager.sendError(MetricaErrorSignature.storySlidesESFragmentSlidesMapResult, errorMessage)
      }
    }
  }

  override fun onShow(vm: StoryViewModel) {
    super.onShow(vm)

    // A missing arguments bundle is replaced by Bundle.EMPTY before the ids are read.
    val args = arguments ?: Bundle.EMPTY
    vm.open(
      args.getSerializable("ARGUMENT_STORIES") as List<String>,
      args.getString("ARGUMENT_STORY_ID", "")
    )
  }

  private fun createPosition(pager: ViewPager2): SlidePosition {
    val position = viewPagerStories.currentItem
    // The slide index falls back to 0 when the current page has no fragment.
    val count = currentPage?.getCurrentSlideIndex() ?: 0
    return SlidePosition(position, count)
  }

  private fun showStory(event: ShowStoryEvent) {
    Timber.tag("PROGRESS_UPDATE_TAG").d("showStory() $event")
    // indexOfStory returns -1 for an id not in the adapter; the event is then logged and ignored.
    val index = adapter.indexOfStory(event.storyId)
    if (index == -1) {
      Timber.tag("PROGRESS_UPDATE_TAG").e("Error on showStory(), wrong item index")
      return
    }

    viewPagerStories.setCurrentItem(index, false)
    val page = adapter.getStoryFragment(index)
    // A jump can either open the story at its last slide or resume its progress.
    if (event.shouldOpenLastSlide) {
      page?.showLastSlide()
      Timber.tag("PROGRESS_UPDATE_TAG").d("showStoryAtIndex() $index")
    } else {
      page?.resumeProgress()
    }
  }

  /**
   * The screen name and the analytics event name are different strings.
   */
  override fun getScreenName(): String {
    return "StorySlidesESFragment"
  }

  override fun getAnalyticsEventName(): String {
    return screenName
  }

  private fun tintLoadingBackground(color: Int) {
    // Does nothing when the close button has no background.
    val background = imageViewLoadingClose.background ?: return
    background.setDrawableFromResource(
      resources,
      color
    )
  }

  // Pager position saved in onDestroyView and restored in initViews
  private var pendingPosition: SlidePosition? = null

  /**
   * position is the pager page index; count is the slide index within that story, as returned by
   * getCurrentSlideIndex.
   */
  class SlidePosition(
    val position: Int,
    val count: Int
  )
}
