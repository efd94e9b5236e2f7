/*
 * Holds the shown story and its slide count as state and turns tap positions into navigation
 * events for the fragment. setStory must run before goBack, goForward, onPause or onCleared,
 * because each of them reads storyState.value or slidesCount.value. A tap on the first or last
 * slide becomes a PreviousStory or NextStory event carrying the story. Any other tap becomes a
 * slide event one step away, so position 2 gives PreviousSlide(1) or NextSlide(3). Analytics
 * report the slide count and story id when the screen is shown and when the view model is cleared.
 */
package app.di.feature

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.story.CompleteStory
import ru.cynetro.syrovel.domain.entities.story.NextSlide
import ru.cynetro.syrovel.domain.entities.story.NextStory
import ru.cynetro.syrovel.domain.entities.story.PreviousSlide
import ru.cynetro.syrovel.domain.entities.story.PreviousStory
import ru.cynetro.syrovel.domain.entities.story.StorySlideEvent

class StorySlidesViewModel(
    preferences: Preferences
) : BaseViewModel(preferences) {

    val storyState = StateRelay<CompleteStory>()
    val slidePositions = EventRelay<Int>()
    val screenShown = EventRelay<Unit>()
    val slidesCount = StateRelay<Int>()
    /**
     * Events go out with sendReplay on a shared relay.
     */
    val storyEvents = SharedRelay<StorySlideEvent>()

    fun setStory(story: CompleteStory) {
        storyState.sendState(story)
        slidesCount.sendState(story.slides.size)
    }

    fun goBack(currentSlidePosition: Int) {
        val storyState = storyState.value
        if (storyState.isShowingFirstSlide(currentSlidePosition)) {
            // true asks the previous story to open on its last slide.
            storyEvents.sendReplay(PreviousStory(storyState, true))
        } else {
            storyEvents.sendReplay(PreviousSlide(currentSlidePosition - 1))
        }
    }

    fun goForward(currentSlidePosition: Int) {
        val storyState = storyState.value
        if (storyState.isShowingLastSlide(currentSlidePosition)) {
            storyEvents.sendReplay(NextStory(storyState))
        } else {
            storyEvents.sendReplay(NextSlide(currentSlidePosition + 1))
        }
    }

    override fun onPause() {
        super.onPause()

        // Ties screenShown emissions to the screen-shown report, which reads the current count and
        // story id.
        screenShown.bindEvent {
            appMetricaHelper.reportStoryScreenShown(slidesCount.value.toString(), slidesCount.value.toString(), storyState.value.storyId)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Fails if setStory never ran, since the state relays are read here.
        appMetricaHelper.reportStoryClosed(slidesCount.value.toString(), slidesCount.value.toString(), storyState.value.storyId)
    }

}
