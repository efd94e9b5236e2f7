/*
 * Fetches from the bonuses repository the bonus categories available for one card, chosen by its
 * card id.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryAvailable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetBonusesCategoriesUseCase(private val bonusesRepository: BonusesRepository) : UseCase<GetBonusesCategoriesUseCase.Params, List<BonusCategoryAvailable>>() {

    override fun createObservable(params: Params?): Observable<List<BonusCategoryAvailable>> {
        // let runs only when params is non-null; when params is null the let yields null and the
        // Elvis branch throws IllegalStateException.
        return params?.let { bonusesRepository.getCategoriesAvailable(params.cardId) } ?: throw IllegalStateException("GetBonusesCategoriesUseCase.Params must not be null")
    }

    data class Params(val cardId: String)
}
