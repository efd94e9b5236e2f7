/*
 * Submits a phone number with a code to the profile repository and returns the repository's String
 * Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class ChangePhoneESUseCase(private val profileRepository: ProfileESRepository) :
        UseCase<ChangePhoneESUseCase.Params, String>() {

    override fun createObservable(params: Params?): Observable<String> {
        // Null params throw IllegalStateException, and the repository receives the phone first and
        // the code second.
        checkNotNull(params) { "ChangePhoneESUseCase.Params must not be null" }
        return profileRepository.changePhone(params.phone, params.code)
    }


    data class Params(val phone: String, val code: String)
}
