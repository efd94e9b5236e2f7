/*
 * Returns the list of disconnection reasons from the bonuses repository; the use case takes no
 * input and exposes its repository as a public property.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Reason
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetDisconnectionReasonUseCase(val repository: BonusesRepository) : UseCase<Void, List<Reason>>() {
    override fun createObservable(params: Void?): Observable<List<Reason>> = repository.getDisconnectionReasons()
}
