/*
 * Loads the execution details screen data from the repository and returns the repository's stream
 * as is.
 */
package ru.cynetro.syrovel.domain.interactor.syrovel_3_0

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ExecutionDetailsScreenData
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.syrovel_3_0.Syrovel30Repository

class ExecutionDetailsUseCase(private val repository: Syrovel30Repository) : UseCase<Unit, ExecutionDetailsScreenData>() {

    /**
     * The Unit parameter carries nothing, so calling with null behaves the same.
     */
    override fun createObservable(params: Unit?): Observable<ExecutionDetailsScreenData> {
        return repository.requestExecutionDetails()
    }
}
