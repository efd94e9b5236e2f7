/*
 * Fetches story slides for a list of string keys and emits the repository's map from string keys
 * to slide lists. A null list throws IllegalStateException right away.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.story

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.InfoStoryESRepository

class GetStorySlidesESUseCase(private val repository: InfoStoryESRepository) :
    UseCase<List<String>, Map<String, List<InfoStory.Slide>>>() {

    override fun createObservable(list: List<String>?): Observable<Map<String, List<InfoStory.Slide>>> =
        list?.let {
            // An empty list is still passed to the repository; only null is rejected.
            repository.getStoriesSlides(it)
        } ?: throw IllegalStateException("GetStorySlidesESUseCase params can't be null")
}
