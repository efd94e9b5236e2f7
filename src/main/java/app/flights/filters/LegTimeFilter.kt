/*
 * Per-leg time filter with four six-hour slots per side; matches passes a side with nothing
 * checked, or whose slot is checked or empty.
 */
package app.flights.filters

class LegTimeFilter(
    val departureCity: String?,
    val arrivalCity: String?,
    val date: String?,
    val departureTimeFilters: Array<DefaultFilter?> = arrayOfNulls(4),
    val arrivalTimeFilters: Array<DefaultFilter?> = arrayOfNulls(4)
) {

    fun matches(departureTimeIndex: Int, arrivalTimeIndex: Int): Boolean {
        // The index is read only when something is checked and must then be 0..3.
        val matchesDepartureTime =
            departureTimeFilters.none { it?.checked == true } || departureTimeFilters[departureTimeIndex]?.checked ?: true
        val matchesArrivalTime =
            arrivalTimeFilters.none { it?.checked == true } || arrivalTimeFilters[arrivalTimeIndex]?.checked ?: true
        return matchesDepartureTime && matchesArrivalTime
    }
}
