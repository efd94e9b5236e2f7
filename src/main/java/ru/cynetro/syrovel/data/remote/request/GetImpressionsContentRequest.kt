/*
 * Groups a content query by category, with section filters, date ranges and limit/offset paging.
 */
package ru.cynetro.syrovel.data.remote.request

import java.util.Date

class GetImpressionsContentRequest(
    val categoryId: String,
    val filters: List<FilterRequest>,
    val dates: List<DateRequest>,
    val limit: Int,
    val offset: Int,
    val totalOnly: Boolean
) {

    class DateRequest(val dateFrom: Date, val dateTo: Date)

    class FilterRequest(val sectionId: String, val filtersIds: List<String>)
}
