/*
 * Emits stories of a type only while the StoriesSection feature toggle is available, and empty
 * lists otherwise. Each stories emission is paired with a toggle state from the togglesRepository
 * inherited from ToggledUseCase.
 */
package ru.cynetro.syrovel.domain.interactor.story

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.story.InfoStory
import ru.cynetro.syrovel.domain.interactor.ToggledUseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository
import ru.cynetro.syrovel.domain.repository.InfoStoryRepository

class GetToggledStoriesUseCase(
    private val repository: InfoStoryRepository,
    togglesRepository: FeatureToggleRepository
) : ToggledUseCase<InfoStoryRepository.Type?, List<InfoStory>>(togglesRepository) {
    override fun createObservable(type: InfoStoryRepository.Type?): Observable<List<InfoStory>> {
        // zip pairs emissions by index and completes when either source completes. If the toggle
        // source emits only once, only the first stories list is passed on.
        return type?.let { type: InfoStoryRepository.Type ->
            Observable.zip(
                repository.getStories(type),
                togglesRepository.getToggleState(Feature.StoriesSection).toObservable()
            ) { infoStories, storiesFeatureToggle ->
                if (!storiesFeatureToggle.isAvailable) listOf()
                else infoStories
            }
        } ?: error("GetStoriesUseCase params can't be null")
    }

}
