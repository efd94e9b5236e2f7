/*
 * Passes a list of story ids to InfoStoryRepository.getStoriesSlides and returns its Observable of
 * slide lists keyed by string.
 */
package ru.cynetro.syrovel.domain.interactor.story

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository

class GetStorySlidesUseCase(private val repository: InfoStoryRepository) :
    UseCase<List<String>?, Map<String, List<InfoStory.Slide>>>() {

    override fun createObservable(storyIds: List<String>?): Observable<Map<String, List<InfoStory.Slide>>> {
        // A null list throws IllegalStateException here. An empty list is forwarded to the
        // repository as is.
        return storyIds?.let { repository.getStoriesSlides(it) } ?: error("GetStorySlidesUseCase params can't be null")
    }
}
