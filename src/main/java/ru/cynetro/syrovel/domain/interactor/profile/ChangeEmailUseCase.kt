/*
 * Changes the account email by sending the new address together with a code to
 * ProfileRepository.changeEmail and returning the resulting String stream as is.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangeEmailUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangeEmailUseCase.Params, String>() {
    data class Params(val email: String, val code: String)

    /**
     * The elvis throws only for a null params; after it the compiler treats params as non-null,
     * which is why params.code needs no safe call.
     */
    override fun createObservable(params: Params?): Observable<String> {
        return profileRepository.changeEmail(
                params?.email ?: throw java.lang.IllegalStateException("EmailUseCase.Params must not be null"),
                params.code
        )
    }
}
