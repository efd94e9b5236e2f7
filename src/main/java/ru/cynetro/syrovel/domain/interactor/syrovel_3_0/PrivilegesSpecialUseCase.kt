/*
 * Returns the repository stream of special privileges, with no parameters and no processing.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesSpecial
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class PrivilegesSpecialUseCase(
    private val repository: Syrovel30Repository
) : UseCase<Unit, PrivilegesSpecial>() {

    /**
     * The Unit parameter is ignored, so passing null changes nothing.
     */
    override fun createObservable(params: Unit?): Observable<PrivilegesSpecial> = repository.getSpecial()
}
