/*
 * Declares a date-ranged operations query where page and pageSize default to null, so callers may
 * omit paging entirely.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import java.util.Date
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation

interface OperationsESRepository {

    fun getOperations(startDate: Date, endDate: Date, page: Int? = null, pageSize: Int? = null): Observable<List<Operation>>
}
