/*
 * Exposes the reverse repository's card list as a parameterless use case, returning its Observable
 * without changes.
 */
package ru.cynetro.syrovel.domain.interactor.reverse

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReverseCard
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ReverseRepository

class GetReverseCardsUseCase(
    private val reverseRepository: ReverseRepository
) : UseCase<Void, List<ReverseCard>>() {

    override fun createObservable(params: Void?): Observable<List<ReverseCard>> {
        return reverseRepository.getReverseCards()
    }
}
