/*
 * Loads registration conditions as a list of SignInAgreementBlock from registrationConditionsV2.
 * RegistrationConditionsUseCase returns a single RegistrationAgreements object instead.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlock
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class RegistrationConditionsV2UseCase(private val authRepository: AuthRepository) : UseCase<Void, List<SignInAgreementBlock>>() {

    override fun createObservable(params: Void?): Observable<List<SignInAgreementBlock>> {
        return authRepository.registrationConditionsV2()
    }

}
