package ru.cynetro.syrovel.domain.repository

import reactive.Observable
import java.util.Date
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.operations.OperationStats

interface OperationsRepository {

    /**
     * page and pageSize default to null. Kotlin does not let overriding implementations redeclare
     * these defaults, so they hold for every implementation.
     */
    fun getOperations(
            startDate: Date,
            endDate: Date,
            page: Int? = null,
            pageSize: Int? = null
    ): Observable<List<Operation>>

    fun getStats(): Observable<OperationStats>

}
