/*
 * Pays for a chosen set of available bonus categories over one interval, passing both values to
 * the repository and returning the repository's Unit observable.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryAvailable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryInterval
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class PayCardCategoriesUseCase(private val repository: BonusesRepository) : UseCase<PayCardCategoriesUseCase.Params, Unit>() {

    override fun createObservable(params: Params?): Observable<Unit> {
        // Null Params throws IllegalArgumentException while the observable is built, so the
        // repository is never called without a category list and an interval.
        if (params == null) throw IllegalArgumentException("PayCardCategoriesUseCase.Params is null")
        return repository.payCardCategories(params.categories, params.interval)
    }

    class Params(val categories: List<BonusCategoryAvailable>, val interval: BonusCategoryInterval)
}
