/*
 * Returns the total bonuses by delegating to the bonuses repository's getTotalBonuses; the Void
 * argument goes unused, so callers may pass null.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.TotalBonuses
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BonusesESRepository

class GetTotalBonusesESUseCase(private val repository: BonusesESRepository) : UseCase<Void, TotalBonuses>() {
    override fun createObservable(v: Void?): Observable<TotalBonuses> = repository.getTotalBonuses()
}
