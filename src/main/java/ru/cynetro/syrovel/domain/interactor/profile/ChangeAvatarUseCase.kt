/*
 * Changes the profile avatar by passing the string in Params straight to
 * ProfileRepository.changeAvatar and returning its String stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ChangeAvatarUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<ChangeAvatarUseCase.Params, String>() {

    data class Params(val value: String)

    /**
     * A null params throws IllegalStateException right here, when the stream is built, so the
     * repository is never called.
     */
    override fun createObservable(params: Params?): Observable<String> {
        return profileRepository.changeAvatar(
                params?.value ?: throw IllegalStateException("EmailMailingParams must not be null")
        )
    }
}
