/*
 * Exposes the current bonus level from the repository as a use case with no parameters; params is
 * Void, so only null can be passed, and it is never read.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetBonusesLevelUseCase(private val bonusesRepository: BonusesRepository) : UseCase<Void, BonusLevel>() {

    override fun createObservable(params: Void?): Observable<BonusLevel> {
        return bonusesRepository.getLevelCurrent()
    }
}
