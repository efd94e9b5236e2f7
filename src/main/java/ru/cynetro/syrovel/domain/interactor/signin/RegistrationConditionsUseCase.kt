/*
 * Loads RegistrationAgreements from the auth repository's registrationConditions and relays that
 * stream unchanged. The Void params argument is ignored.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.RegistrationAgreements
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class RegistrationConditionsUseCase(private val authRepository: AuthRepository) : UseCase<Void, RegistrationAgreements>() {

    override fun createObservable(params: Void?): Observable<RegistrationAgreements> {
        return authRepository.registrationConditions()
    }

}
