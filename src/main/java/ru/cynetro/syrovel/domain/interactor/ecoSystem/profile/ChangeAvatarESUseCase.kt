/*
 * Passes a new avatar string unchanged to the profile repository and emits the String result that
 * the repository returns.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangeAvatarESUseCase(private val profileRepository: ProfileESRepository) : UseCase<ChangeAvatarESUseCase.Params, String>() {

    override fun createObservable(params: Params?): Observable<String> {
        // Null params throw IllegalStateException with this message before the repository is
        // called.
        checkNotNull(params) { "ChangeAvatarESUseCase.Params must not be null" }
        return profileRepository.changeAvatar(params.value)
    }

    data class Params(val value: String)
}
