/*
 * Fetches all bonus cards from BonusesRepository rather than the profile repository and needs no
 * input.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BonusesRepository

class GetCardsUseCase(
        private val bonusesRepository: BonusesRepository
) : UseCase<Void, List<BonusCard>>() {

    /**
     * The Void params is unused, so null is accepted and the repository list is returned as is.
     */
    override fun createObservable(params: Void?): Observable<List<BonusCard>> {
        return bonusesRepository.getAllCards()
    }
}
