/*
 * Exposes the repository's logout call as a parameterless use case, passing its Boolean Observable
 * through as is.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class LogoutUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<Void, Boolean>() {
    override fun createObservable(params: Void?): Observable<Boolean> {
        return profileRepository.logoutUser()
    }
}
