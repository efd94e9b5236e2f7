/*
 * Requests the data for the user's privileges screen from the repository and returns the
 * repository stream directly.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.MyPrivilgesScreenData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class GetMyPrivilegesDataUseCase(private val repository: Syrovel30Repository)
    : UseCase<Unit, MyPrivilgesScreenData>() {

    /**
     * The parameter is ignored, so passing null has no effect.
     */
    override fun createObservable(params: Unit?): Observable<MyPrivilgesScreenData> = repository.requestMyPrivileges()
}
