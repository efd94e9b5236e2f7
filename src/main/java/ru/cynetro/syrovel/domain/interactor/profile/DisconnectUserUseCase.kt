/*
 * Requests disconnection of the user, passing the chosen reason ids and an optional free-text
 * reason to ProfileRepository.disconnectUser and returning its Int stream.
 */
package ru.cynetro.syrovel.domain.interactor.profile

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class DisconnectUserUseCase(
        private val profileRepository: ProfileRepository
) : UseCase<DisconnectUserUseCase.Params, Int>() {

    /**
     * ReasonText defaults to an empty string and is a var, so it can be set after construction. An
     * empty reasons list is passed on without any check here.
     */
    data class Params(val reasons: List<Int>, var reasonText: String = "")

    /**
     * The throw covers only a null params; after it params is non-null, so reasonText is read
     * directly.
     */
    override fun createObservable(params: Params?): Observable<Int> {
        return profileRepository.disconnectUser(
                params?.reasons ?: throw java.lang.IllegalStateException("DisconnectUserUseCase.Params must not be null"),
                params.reasonText
        )
    }
}
