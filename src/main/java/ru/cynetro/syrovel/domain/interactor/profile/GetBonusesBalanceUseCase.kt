/*
 * Fetches the bonus balance straight from ProfileRepository.getBonusesBalance and needs no input.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetBonusesBalanceUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<Void, Balance>() {
    /**
     * Params is typed Void and is ignored, so callers can pass null.
     */
    override fun createObservable(params: Void?): Observable<Balance> {
        return profileRepository.getBonusesBalance()
    }
}
