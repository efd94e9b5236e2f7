/*
 * Decides whether a set of transfer properties satisfies a list of TransferFilters. It also
 * provides the time subtraction that getTransferProperties uses to measure layovers.
 */
package app.flights.filters

import java.time.LocalDateTime

/**
 * Subtracts only the time-of-day of the second argument, so the result's hour is the gap in hours
 * modulo 24 (19:00 minus 10:30 gives 08:30).
 */
internal fun subtractTimeOfDay(dateTime: LocalDateTime, timeOfDy: LocalDateTime) =
    dateTime.minusHours(timeOfDy.hour.toLong()).minusMinutes(timeOfDy.minute.toLong())

// Transfer count filters pass when none of them is enabled or any of them passes;
// the remaining filters must all pass.
fun passesFilters(
    filters: List<TransferFilter>,
    transferProperties: Set<TransferProperty>
): Boolean {
    val transfersFilters = mutableListOf<TransferFilter>()
    val nightTransfersFilters = mutableListOf<TransferFilter>()
    // DAY_IN_CITY joins the count filters, so it acts as one more alternative among them.
    // NO_NIGHT_TRANSFER and NO_AIRPORT_CHANGE go to the else branch.
    for (x in filters) {
        when (x.filterType) {
            TransferFilterType.NO_TRANSFERS,
            TransferFilterType.ONE_TRANSFER,
            TransferFilterType.TWO_OR_MORE_TRANSFERS,
            TransferFilterType.DAY_IN_CITY -> transfersFilters.add(x)
            else -> nightTransfersFilters.add(x)
        }
    }
    // True when no filter in the first group is enabled.
    val noTransfersFilterEnabled = transfersFilters.none(TransferFilter::isEnabled)
    // all on an empty list is true, so this check passes when no filters fall in the second group.
    val nightTransferFiltersResult = nightTransfersFilters.all { it.passes(transferProperties) }
    if (nightTransferFiltersResult) {
        if (noTransfersFilterEnabled)
            return true
        if (transfersFilters.any { it.passes(transferProperties) })
            return true
    }
    return false
}
