/*
 * Wraps InfoStoryRepository.getStories as a use case and returns the repository's Observable of
 * stories for the requested type unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.story

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository

class GetStoriesUseCase(private val repository: InfoStoryRepository) :
    UseCase<InfoStoryRepository.Type?, List<InfoStory>>() {
    override fun createObservable(type: InfoStoryRepository.Type?): Observable<List<InfoStory>> {
        // A null type throws IllegalStateException from error() right away, before any Observable
        // exists.
        return type?.let { repository.getStories(it) } ?: error("GetStoriesUseCase params can't be null")
    }
}
