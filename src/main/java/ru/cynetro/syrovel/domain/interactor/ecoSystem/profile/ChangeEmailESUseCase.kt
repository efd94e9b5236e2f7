/*
 * Submits an email and a confirmation code to the profile repository and returns the repository's
 * String Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangeEmailESUseCase(private val profileRepository: ProfileESRepository) : UseCase<ChangeEmailESUseCase.Params, String>() {
    override fun createObservable(params: Params?): Observable<String> {
        // Null params fail with IllegalStateException before any repository call.
        checkNotNull(params) { "ChangeEmailESUseCase.Params must not be null" }
        // The repository takes the email first and the code second.
        return profileRepository.changeEmail(params.email, params.code)
    }

    data class Params(val email: String, val code: String)
}
