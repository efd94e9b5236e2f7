/*
 * Reads the current state of one feature toggle from FeatureToggleRepository and re-emits the
 * repository's Single as an Observable.
 */
package ru.cynetro.syrovel.domain.interactor.featureToggles

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.entities.featureToggles.Toggle
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

class GetToggleUseCase(
    private val featureTogglesRepository: FeatureToggleRepository
) : UseCase<Feature, Toggle>() {

    /**
     * A null feature throws NullPointerException from the !! before the repository is called.
     */
    override fun createObservable(feature: Feature?): Observable<Toggle> {
        return featureTogglesRepository.getToggleState(feature!!).toObservable()
    }
}
