/*
 * Loads the slides for a chosen list of story ids and turns viewer actions into one-shot UI
 * events. open stores the ids and the starting story, then asks the slide use case to fill
 * storiesState. Navigation reads the key order of that state to pick the neighbouring story, or to
 * finish at either end. A slide event with a deep link is forwarded as a link event, and a
 * finished slide becomes a finish event; both bindings are made once, in init.
 */
package app.display

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.CompleteStory
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStoriesESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.story.GetStorySlidesESUseCase

class StoryViewModel(
    private val getStorySlidesUseCase: GetStorySlidesESUseCase,
    private val getStoriesESUseCase: GetStoriesESUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val storiesState = StateHolder<Map<String, List<InfoStory.Slide>>>()

    val finishEvent = SharedRelay<Unit>()
    val slideFinishedEvent = EventRelay<Unit>()
    val linkEvent = SharedRelay<String>()
    val slideEvent = EventRelay<InfoStory.Slide>()
    val showStoryEvent = SharedRelay<ShowStoryEvent>()

    private var storyIds: List<String> = emptyList()
    private var startStoryId: String? = null

    init {
        subscribeEvents()
    }

    private fun loadStories() {
        // The subscription is added to the view model's disposables, and observeResult routes its
        // outcome into storiesState.
        getStorySlidesUseCase.params(storyIds).subscribe(observeResult(storiesState)).addDisposableRef()
    }

    private fun subscribeEvents() {
        slideEvent.bindEvent {
            // Slides without an action or without a deep link are ignored.
            it.action?.deepLink?.let(::openLink)
        }
        slideFinishedEvent.bindEvent {
            finishEvent.sendReplay(Unit)
        }
    }

    fun open(stories: List<String>, startStory: String) {
        startStoryId = startStory
        storyIds = stories
        loadStories()
    }

    fun openLink(link: String) {
        linkEvent.sendReplay(link)
    }

    fun moveToNextStory(storyToMoveFrom: CompleteStory) {
        // Until slides have loaded, a request to move does nothing.
        if (storiesState.getData().hasValue().not()) return
        val stories = storiesState.getData().value
        val storyIndex = stories.keys.indexOfFirst { it == storyToMoveFrom.storyId }
        // Example with keys [a, b, c]: moving from c sends finishEvent, while moving from a sends
        // ShowStoryEvent(b) with shouldOpenLastSlide left false.
        if (storyIndex == stories.keys.size - 1) {
            finishEvent.sendReplay(Unit)
        } else {
            val nextStoryId = stories.keys.toList()[storyIndex + 1]
            showStoryEvent.sendReplay(ShowStoryEvent(nextStoryId))
        }
    }

    fun moveToPreviousStory(storyToMoveFrom: CompleteStory, shouldOpenLastSlide: Boolean) {
        if (storiesState.getData().hasValue().not()) return
        val stories = storiesState.getData().value
        val storyIndex = stories.keys.indexOfFirst { it == storyToMoveFrom.storyId }
        // Going back from the first story closes the viewer. With [a, b, c], moving back from b
        // shows a and passes shouldOpenLastSlide through.
        if (storyIndex == 0) {
            finishEvent.sendReplay(Unit)
        } else {
            val previousStoryId = stories.keys.toList()[storyIndex - 1]
            showStoryEvent.sendReplay(ShowStoryEvent(previousStoryId, shouldOpenLastSlide))
        }
    }
}
