/*
 * Sends a caller-supplied list of categories to the privilege levels repository and returns the
 * category list stream it produces.
 */
package ru.cynetro.syrovel.domain.interactor.levels

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PrivilegeLevelsRepository

class ChangeCategoriesUseCase(private val repository: PrivilegeLevelsRepository) : UseCase<ChangeCategoriesUseCase.Params, List<Category>>() {
    /**
     * Wraps the category list so it can serve as the single use-case input type.
     */
    class Params(val data: List<Category>)

    override fun createObservable(data: Params?): Observable<List<Category>> {
        /**
         * A missing Params object throws here, but an empty list inside Params is passed through.
         */
        data ?: throw IllegalArgumentException("list of categories must be provided")
        return repository.changeCategories(data.data)
    }
}
