/*
 * Loads one page of operations between two dates from the operations repository, and Params is
 * required.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.operations

import io.reactivex.Observable
import java.util.Date
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.OperationsESRepository

class GetOperationsESUseCase(private val operationsESRepository: OperationsESRepository) : UseCase<GetOperationsESUseCase.Params, List<Operation>>() {
    override fun createObservable(params: Params?): Observable<List<Operation>> {
        if (params == null) {
            throw IllegalStateException("GetOperationsESUseCase.Params must not be null")
        }
        // The repository takes limit before offset, the reverse of their order in Params.
        return operationsESRepository.getOperations(params.from, params.to, params.limit, params.offset)
    }

    /**
     * from and to have no defaults; Params(from, to) asks for the first 40 operations at offset 0.
     */
    data class Params(
        val from: Date,
        val to: Date,
        val offset: Int = 0,
        val limit: Int = OPERATIONS_LIMIT
    )
}

/**
 * Top-level constant, so it is reachable without the class.
 */
const val OPERATIONS_LIMIT = 40
