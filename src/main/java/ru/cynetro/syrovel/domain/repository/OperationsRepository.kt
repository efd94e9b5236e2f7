package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import java.util.Date
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.operations.OperationStats

interface OperationsRepository {

    /**
     * limit and offset default to null. Kotlin does not let overriding implementations redeclare
     * these defaults, so they hold for every implementation.
     */
    fun getOperations(
            from: Date,
            to: Date,
            limit: Int? = null,
            offset: Int? = null
    ): Observable<List<Operation>>

    fun getStats(): Observable<OperationStats>

}
