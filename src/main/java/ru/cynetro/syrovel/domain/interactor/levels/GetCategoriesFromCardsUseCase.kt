/*
 * Fetches the categories derived from cards through the bonuses repository.
 */
package ru.cynetro.syrovel.domain.interactor.levels

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetCategoriesFromCardsUseCase(private val bonusesRepository: BonusesRepository) : UseCase<Void, List<Category>>() {

    /**
     * The Void input is ignored, so callers can pass null; the repository stream is returned as
     * is.
     */
    override fun createObservable(data: Void?): Observable<List<Category>> {
        return bonusesRepository.getCategoriesFromCards()
    }
}
