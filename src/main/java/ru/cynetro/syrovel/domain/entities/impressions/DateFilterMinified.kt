/*
 * Date filter in which an omitted dateTo defaults to dateFrom.
 */
package ru.cynetro.syrovel.domain.entities.impressions

import java.util.Date

class DateFilterMinified(
    val dateFrom: Date,
    val dateTo: Date? = dateFrom
)
