/*
 * Refreshes feature toggles through the repository without failing its caller. Any update error is
 * logged and replaced by a single Unit, and the Int parameter is not read.
 */
package ru.cynetro.syrovel.domain.interactor.featureToggles

import io.reactivex.Observable
import io.reactivex.Single
import ru.cynetro.syrovel.domain.helpers.LoggerWrapper
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FeatureToggleRepository

class UpdateTogglesUseCase(
    private val featureTogglesRepository: FeatureToggleRepository,
    private val logger: LoggerWrapper
) : UseCase<Int, Unit>() {

    override fun createObservable(params: Int?): Observable<Unit> {
        return featureTogglesRepository.updateToggles()
            .onErrorResumeNext {
                logger.e("FeatureToggles", "Error on update toggles", it)
                Single.just(Unit)
            }
            .toObservable()
    }
}
