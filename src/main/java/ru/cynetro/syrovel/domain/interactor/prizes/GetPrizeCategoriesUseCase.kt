/*
 * Loads prize categories from the prizes repository, passing along a needLoad value taken from
 * Params.
 */
package ru.cynetro.syrovel.domain.interactor.prizes

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.player.prizes.Rewards
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PrizesRepository

class GetPrizeCategoriesUseCase(private val prizesRepository: PrizesRepository) : UseCase<GetPrizeCategoriesUseCase.Params, Rewards>() {

    override fun createObservable(params: Params?): Observable<Rewards> {
        // When params is null, needLoad falls back to 1, so calling with no Params acts like
        // Params(1).
        return prizesRepository.getPrizeCategories(params?.needLoad ?: 1)
    }

    class Params(val needLoad: Int)
}
