/*
 * Sends an email address to the repository for verification and returns its String result,
 * unchanged, as a use case.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class VerifyEmailUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<VerifyEmailUseCase.Params, String>() {
    override fun createObservable(params: Params?): Observable<String> {
        // A null Params throws right when createObservable is called, before any Observable
        // exists.
        if (params == null) {
            throw IllegalStateException("EmailUseCase.Params must not be null")
        }
        return profileRepository.verifyEmail(params.email)
    }

    data class Params(val email: String)
}
