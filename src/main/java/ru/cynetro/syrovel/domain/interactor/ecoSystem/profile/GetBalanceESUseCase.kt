/*
 * Fetches the Balance from the profile repository, and it needs no input.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.Balance
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class GetBalanceESUseCase(private val profileRepository: ProfileESRepository) : UseCase<Void, Balance>() {

    /**
     * The Void parameter is ignored, so null is accepted and no check is made.
     */
    override fun createObservable(p: Void?): Observable<Balance> = profileRepository.getBalance()

}
