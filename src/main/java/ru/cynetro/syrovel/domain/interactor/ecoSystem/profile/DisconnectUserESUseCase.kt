/*
 * Sends a list of integer reasons plus a reason text to the profile repository's disconnectUser
 * and emits the Int it returns.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class DisconnectUserESUseCase(private val profileRepository: ProfileESRepository) : UseCase<DisconnectUserESUseCase.Params, Int>() {
    override fun createObservable(params: Params?): Observable<Int> {
        checkNotNull(params) { "DisconnectUserESUseCase.Params must not be null" }
        return profileRepository.disconnectUser(params.reasons, params.reasonText)
    }

    /**
     * reasonText defaults to an empty string and is a var, so callers may set it after building
     * Params.
     */
    data class Params(val reasons: List<Int>, var reasonText: String = "")
}
