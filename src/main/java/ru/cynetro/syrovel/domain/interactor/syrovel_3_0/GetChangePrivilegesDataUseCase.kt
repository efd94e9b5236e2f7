/*
 * Fetches the data about privilege list changes through a single repository request and returns
 * that stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListChanges
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class GetChangePrivilegesDataUseCase(private val repository: Syrovel30Repository)
    : UseCase<Unit, PrivilegesListChanges>() {

    /**
     * The parameter is never read, so passing null is fine.
     */
    override fun createObservable(params: Unit?): Observable<PrivilegesListChanges> = repository.requestChangePrivilegesData()
}
