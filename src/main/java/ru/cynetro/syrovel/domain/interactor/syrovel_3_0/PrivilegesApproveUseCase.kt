/*
 * Sends a privileges approval request built from the given data and returns the repository's
 * result stream.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveData
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesApproveResultData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class PrivilegesApproveUseCase(private val repository: Syrovel30Repository)
    : UseCase<PrivilegesApproveData, PrivilegesApproveResultData>() {

    override fun createObservable(params: PrivilegesApproveData?): Observable<PrivilegesApproveResultData> {
        // A null parameter throws IllegalArgumentException through the elvis operator before any
        // repository call. After this line params is smart-cast to non-null.
        params ?: throw IllegalArgumentException("Error, usecase params must be not null.")
        return repository.approvePrivileges(params)
    }
}
