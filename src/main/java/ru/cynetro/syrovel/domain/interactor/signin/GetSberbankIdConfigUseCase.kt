/*
 * Fetches a ZaltaFenConfig by delegating to the auth repository's getSberbankIdConfig. The Void
 * params are ignored, so callers pass null.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ZaltaFenConfig
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.AuthRepository

class GetSberbankIdConfigUseCase(private val authRepository: AuthRepository) : UseCase<Void, ZaltaFenConfig>() {

    override fun createObservable(params: Void?): Observable<ZaltaFenConfig> {
        return authRepository.getSberbankIdConfig()
    }
}
