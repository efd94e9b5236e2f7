/*
 * Loads stories and their slides, and decides which story to show next. onPause binds slide clicks
 * and starts loading: with ids from setStories it asks for slides at once, otherwise it first
 * fetches the main stories and then their slides. Slides land in slidesState as a map keyed by
 * story id, and that key order is the order used by previous/next navigation. Moving past either
 * end sends finishedEvent. Clicked slides that carry a deep link become deepLinks events.
 */
package app.stories2

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay

import app.analytics3.AnalyticsViewModel as BaseViewModel
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.story.CompleteStory
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.interactor.story.GetStoriesUseCase
import ru.cynetro.syrovel.domain.interactor.story.GetStorySlidesUseCase
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository

class StoriesViewModel(
    private val storySlidesUseCase: GetStorySlidesUseCase,
    private val storiesUseCase: GetStoriesUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {
    /**
     * The map's key order is the story order for showNextStory and showPreviousStory.
     */
    private val slidesState = StateHolder<Map<String, List<InfoStory.Slide>>>()

    val storiesState get() = slidesState

    // region storiesFinished
    private val storiesFinished = SharedRelay<Unit>()

    val finishedEvent get() = storiesFinished
    // endregion

    private val resetEvent = EventRelay<Unit>()

    // region deepLinks
    private val deepLinkEvent = SharedRelay<String>()

    val deepLinks get() = deepLinkEvent
    // endregion

    // region clicks
    private val slideClicks = EventRelay<InfoStory.Slide>()

    val clicks get() = slideClicks
    // endregion

    private val openStoryEvent = SharedRelay<ShowStoryEvent>()
    val showStory get() = openStoryEvent

    private var storyIds: List<String> = emptyList()
    private var startStory: String? = null

    // Loads the slides of the received stories, or finishes when none were received
    private val storiesObserver = Consumer<UseCase.Status<List<InfoStory>>> { status ->
        if (status is UseCase.Status.Success) {
            val ids = status.data.map { it.id }
            if (ids.isNotEmpty()) {
                storyIds = ids
                requestSlides()
            } else {
                storiesFinished.sendReplay(Unit)
            }
        }
    }

    /**
     * Takes effect only if called before onPause starts loading; with no ids, loadStories fetches
     * the main stories instead.
     */
    fun setStories(stories: List<String>, startStory: String) {
        this.startStory = startStory
        storyIds = stories
    }

    override fun onPause() {
        super.onPause()
        observeSlideClicks()
        loadStories()
    }

    fun postDeepLink(link: String) {
        deepLinkEvent.sendReplay(link)
    }

    /**
     * Finds the current story among the map keys; from the last key (index 2 of 3 keys)
     * finishedEvent is sent, otherwise the next key opens at its first slide.
     */
    fun showNextStory(storyToMoveFrom: CompleteStory) {
        // Does nothing until slides have loaded.
        if (!slidesState.getData().hasValue()) return
        (slidesState.getData().value).let { stories ->
            val index = stories.keys.indexOfFirst { it == storyToMoveFrom.storyId }
            if (index == stories.keys.size - 1) {
                storiesFinished.sendReplay(Unit)
            } else {
                openStoryEvent.sendReplay(ShowStoryEvent(stories.keys.toList()[index + 1]))
            }
        }
    }

    /**
     * Mirrors showNextStory: index 0 finishes, otherwise the previous key opens, at its last slide
     * when setLastSlideAsYourPosition is true.
     */
    fun showPreviousStory(storyToMoveFrom: CompleteStory, setLastSlideAsYourPosition: Boolean) {
        if (!slidesState.getData().hasValue()) return
        (slidesState.getData().value).let { stories ->
            val index = stories.keys.indexOfFirst { it == storyToMoveFrom.storyId }
            if (index == 0) {
                storiesFinished.sendReplay(Unit)
            } else {
                openStoryEvent.sendReplay(
                    ShowStoryEvent(stories.keys.toList()[index - 1], setLastSlideAsYourPosition)
                )
            }
        }
    }

    private fun loadStories() {
        // Without story ids the stories are asked for first, and storiesObserver loads their slides.
        if (storyIds.isEmpty()) {
            storiesUseCase.params(InfoStoryRepository.Type.MAIN).subscribe(storiesObserver).addDisposableRef()
        } else {
            requestSlides()
        }
    }

    private fun requestSlides() {
        // Loading state, data and errors all go into slidesState through observeResult.
        storySlidesUseCase.params(storyIds).subscribe(observeResult(slidesState)).addDisposableRef()
    }

    private fun observeSlideClicks() {
        bindEvent(slideClicks) { slide ->
            slide.action?.deepLink?.let {
                postDeepLink(it)
            }
        }
    }
}
