/*
 * Exposes the list of reverse filters as a parameterless use case that returns the repository's
 * Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.reverse

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReverseFilter
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ReverseRepository

class GetReverseFiltersUseCase(
    private val reverseRepository: ReverseRepository
) : UseCase<Void, List<ReverseFilter>>() {

    override fun createObservable(params: Void?): Observable<List<ReverseFilter>> {
        return reverseRepository.getReverseFilters()
    }
}
