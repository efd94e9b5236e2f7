/*
 * Returns the disconnection reasons as an Observable list from the bonuses repository; the Void
 * argument is never read, so null is accepted.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BonusesESRepository

class GetDisconnectionReasonESUseCase(val repository: BonusesESRepository) : UseCase<Void, List<Reason>>() {
    override fun createObservable(v: Void?): Observable<List<Reason>> = repository.getDisconnectionReasons()
}
