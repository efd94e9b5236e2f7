/*
 * Keeps the current story and its slide count in state relays and turns a tapped position into a
 * navigation event on storySlideEvents. setStory must run before either show method, since both
 * read storyState.value.
 */
package app.stories

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.CompleteStory
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.NextSlide
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.NextStory
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.PreviousSlide
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.PreviousStory
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.StorySlideEvent

class StorySlidesViewModel(
        preferences: Preferences) : BaseViewModel(preferences)  {

    private val storyState = StateRelay<CompleteStory>()
    val slideCount = StateRelay<Int>()

    val storySlideEvents = SharedRelay<StorySlideEvent>()

    fun setStory(story: CompleteStory) {
        storyState.sendState(story)
        slideCount.sendState(story.slides.size)
    }

    fun showPreviousSlide(positionWithinStory: Int){
        val story = storyState.value
        // On the first slide a back tap leaves the story and asks for the previous one to open at
        // its last slide; otherwise position 2, for example, yields PreviousSlide(1).
        if (story.isShowingFirstSlide(positionWithinStory)) {
            storySlideEvents.sendReplay(PreviousStory(story, openLastSlide = true))
        } else {
            storySlideEvents.sendReplay(PreviousSlide(positionWithinStory - 1))
        }
    }

    fun showNextSlide(positionWithinStory: Int){
        val story = storyState.value
        // On the last slide a forward tap becomes NextStory carrying this story; otherwise the
        // target is the next index.
        if (story.isShowingLastSlide(positionWithinStory)) {
            storySlideEvents.sendReplay(NextStory(story))
        } else {
            storySlideEvents.sendReplay(NextSlide(positionWithinStory + 1))
        }
    }

}
