/*
 * Triggers logout through the profile repository and relays its Boolean result stream; the use
 * case takes no parameters and adds no logic.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class LogoutESUseCase(private val profileRepository: ProfileESRepository) :
    UseCase<Void, Boolean>() {

    override fun createObservable(v: Void?): Observable<Boolean> {
        return profileRepository.logoutUser()
    }
}
