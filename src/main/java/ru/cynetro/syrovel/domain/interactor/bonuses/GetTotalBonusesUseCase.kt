/*
 * Retrieves the total bonuses from the repository as a use case with no parameters; the nullable
 * Void params argument is never read.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.TotalBonuses
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetTotalBonusesUseCase(private val repository: BonusesRepository) : UseCase<Void?, TotalBonuses>() {

    override fun createObservable(params: Void?): Observable<TotalBonuses> {
        return repository.getTotalBonuses()
    }
}
