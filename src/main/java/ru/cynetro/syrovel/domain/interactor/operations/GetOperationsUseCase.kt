/*
 * Loads operations between two dates, one page at a time. Params carries the date range and paging
 * values, and createObservable passes all four to the repository by name.
 */
package ru.cynetro.syrovel.domain.interactor.operations

import io.reactivex.Observable
import java.util.Date
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.OperationsRepository

class GetOperationsUseCase(private val operationsRepository: OperationsRepository) :
    UseCase<GetOperationsUseCase.Params, List<Operation>>() {

    override fun createObservable(params: Params?): Observable<List<Operation>> {
        // A null Params throws IllegalStateException here, before the repository is called.
        check(params != null) { "GetOperationsUseCase.Params must not be null" }

        return operationsRepository.getOperations(
            from = params.from,
            to = params.to,
            limit = params.limit,
            offset = params.offset
        )
    }

    /**
     * Params(from, to) alone asks for 40 operations from offset 0.
     */
    data class Params(
        val from: Date,
        val to: Date,
        val offset: Int = 0,
        val limit: Int = OPERATIONS_LIMIT
    )
}

const val OPERATIONS_LIMIT = 40
