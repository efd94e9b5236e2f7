/*
 * Sends a phone number to the profile repository for verification and relays the String stream it
 * returns.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.profile

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.ProfileESRepository

class VerifyPhoneESUseCase(private val profileRepository: ProfileESRepository) :
    UseCase<VerifyPhoneESUseCase.Params, String>() {

    override fun createObservable(params: Params?): Observable<String> {
        // A null Params fails with IllegalStateException here, not the IllegalArgumentException
        // that requireNotNull throws.
        if (params == null) throw IllegalStateException("VerifyPhoneESUseCase.Params must not be null")
        return profileRepository.verifyPhone(params.phone)
    }

    data class Params(val phone: String)
}
