/*
 * Fetches from the repository the stories for the given InfoStoryESRepository.Type, which serves
 * as the params value. A null type makes createObservable throw IllegalStateException directly
 * instead of returning an observable.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.story

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.InfoStoryESRepository

class GetStoriesESUseCase(private val repository: InfoStoryESRepository) :
    UseCase<InfoStoryESRepository.Type, List<InfoStory>>() {

    override fun createObservable(type: InfoStoryESRepository.Type?): Observable<List<InfoStory>> =
        type?.let {
            repository.getStories(it)
        } ?: throw IllegalStateException("GetStoriesESUseCase params can't be null")
}
