/*
 * Returns the repository stream of promotional update details without changing it.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.UpdateInfoDetail
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class UpdateInfoDetailUseCase(private val repository: Syrovel30Repository)
    : UseCase<Unit, UpdateInfoDetail>() {

    /**
     * The Unit parameter is never read, so null is accepted.
     */
    override fun createObservable(params: Unit?): Observable<UpdateInfoDetail> = repository.getInfoPromo()
}
