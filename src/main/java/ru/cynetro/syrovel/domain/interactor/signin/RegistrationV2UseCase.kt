/*
 * Checks that parameters are present, then passes every Params field unchanged to
 * AuthRepository.registrationV2 and returns its Session Observable.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable

import java.io.Serializable
import java.util.LinkedHashMap

import ru.cynetro.syrovel.domain.entities.Session
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class RegistrationV2UseCase(private val authRepository: AuthRepository) :
    UseCase<RegistrationV2UseCase.Params, Session>() {

    override fun createObservable(params: Params?): Observable<Session> {
        // Null params throws IllegalStateException before the repository is called; after this
        // check params is smart-cast to non-null.
        checkNotNull(params) { "RegistrationUseCase.Params must not be null" }

        return authRepository.registrationV2(
            params.personalId,
            params.phone,
            params.birthday,
            params.email,
            params.agreemnts
        )
    }

    /**
     * agreemnts is a LinkedHashMap, so its entries keep insertion order.
     */
    data class Params(
            val personalId: String,
            val phone: String,
            val birthday: String,
            val email: String,
            val agreemnts: LinkedHashMap<String, Boolean>
    ) : Serializable
}
