/*
 * Wraps a caller-supplied operation in a deferred Observable. The lambda runs only on subscription
 * and emits Unit, its exceptions become stream errors, and null params throw.
 */
package ru.cynetro.syrovel.domain.interactor.signin

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase

class GetEncodedKeyUseCase : UseCase<GetEncodedKeyUseCase.Params, Unit>() {

    override fun createObservable(params: Params?): Observable<Unit> {
        return params?.let {
            Observable.fromCallable { params.operation() }
        } ?: throw IllegalStateException("Key has not been decrypted")
    }

    data class Params(val operation: () -> Unit)

}
