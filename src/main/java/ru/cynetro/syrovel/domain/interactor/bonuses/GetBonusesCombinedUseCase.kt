/*
 * Exposes the repository's combined bonus data as a use case with no input; because params is
 * Void, only null can be passed, and it is ignored.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusDataCombined
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetBonusesCombinedUseCase(private val bonusesRepository: BonusesRepository) : UseCase<Void, BonusDataCombined>() {
    override fun createObservable(params: Void?): Observable<BonusDataCombined> {
        return bonusesRepository.getData()
    }
}
