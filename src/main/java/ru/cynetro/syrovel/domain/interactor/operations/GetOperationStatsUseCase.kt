/*
 * Returns the repository's operation statistics observable as it is. The use case takes no
 * parameters, so the Void argument is ignored and may be null.
 */
package ru.cynetro.syrovel.domain.interactor.operations

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.operations.OperationStats
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OperationsRepository

class GetOperationStatsUseCase(
    private val operationsRepository: OperationsRepository
) : UseCase<Void, OperationStats>() {

    override fun createObservable(params: Void?): Observable<OperationStats> {
        return operationsRepository.getStats()
    }
}
