/*
 * Adds a list of category strings through the bonuses repository and returns the repository's
 * observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class AddSbkCategoriesUseCase(private val repository: BonusesRepository) : UseCase<AddSbkCategoriesUseCase.Params, Unit>() {

    override fun createObservable(params: Params?): Observable<Unit> {
        // A null Params fails fast with IllegalArgumentException while the observable is being
        // built, before the repository is called.
        if (params == null) {
            throw IllegalArgumentException("AddSbkCategoriesUseCase.Params is null")
        }
        return repository.addSbkCategories(params.categories)
    }

    class Params(val categories: List<String>)
}
