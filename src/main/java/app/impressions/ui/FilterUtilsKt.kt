/*
 * Turns filter blocks into a total selection count and into the search parameters: a list of event
 * filters plus at most one date range.
 */
package app.impressions.ui

import filters.FilterItem
import filters.FiltersBlock
import ru.cynetro.syrovel.domain.entities.impressions.DateFilterMinified
import ru.cynetro.syrovel.domain.entities.impressions.EventFilter

/**
 * Counts selections in every block, date blocks included; for example, blocks with 2 and 1
 * selected items give 3.
 */
fun totalFilterCount(list: List<FiltersBlock>): Int =
    list.map {
        it.selectedItems.count()
    }.sum()

fun splitFilters(list: List<FiltersBlock>): Pair<List<EventFilter>, DateFilterMinified?> {
    // Every block that is not a RegularFiltersBlock lands in dates.
    val (filters, dates) = list.partition {
        it is FiltersBlock.RegularFiltersBlock
    }

    val eventFilters = filters.map {
        it.selectedItems.map {
            // The cast throws ClassCastException for any selected item in a regular block that is
            // not AnyOtherFilter.
            val otherFilter = (it as FilterItem.AnyOtherFilter)
            otherFilter.item
        }
    }.flatten()

    val dateFilter = dates.map {
        it.selectedItems
    }.flatten().map {
        val dateFilterItem = (it as FilterItem.DateRangeProvider)
        dateFilterItem.dateRange
    }.filterNotNull().map {
        DateFilterMinified(
            it.dateFrom,
            it.dateTo
        )
    }

    return Pair(
        eventFilters,
        dateFilter.firstOrNull()
    )
}
