/*
 * Loads bonus packages and cards together from the repository as one BonusPackagesAndCards value,
 * with no input; the Void params argument is ignored.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackagesAndCards
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetBonusesPackagesAndCardsUseCase(private val bonusesRepository: BonusesRepository) : UseCase<Void, BonusPackagesAndCards>() {
    override fun createObservable(params: Void?): Observable<BonusPackagesAndCards> {
        return bonusesRepository.getPackagesAndCards()
    }
}
