/*
 * Turns a Flight search result into filter options, each carrying the lowest price among the
 * prices it covers. fromFlight runs three builders over flight.prices: transfer filters from each
 * price's first leg, and per-leg time and airport filters from every leg. Each builder creates an
 * unchecked entry the first time it meets a type, time slot or airport, then lowers that entry's
 * minPrice on later hits. The duration fields and sortType keep their defaults.
 */
package app.flights.filters

import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.min
import ru.cynetro.syrovel.domain.entities.Flight

/**
 * Класс, описывающий фильтры и сортировку результатов авиапоиска
 */
data class FilterAndSortModel(
    val maxDuration: Long? = null,
    val minDuration: Long? = null,
    var checkedAirlines: List<Int> = mutableListOf<Int>(),
    var sortType: SortType = SortType.UNDEFINED,
    var transferFilters: List<TransferFilter> = mutableListOf<TransferFilter>(),
    var legTimeFilters: List<LegTimeFilter> = mutableListOf<LegTimeFilter>(),
    var legAirportsFilters: List<LegAirportFilters> = mutableListOf<LegAirportFilters>()
) {
    companion object {
        /**
         * Kept in the companion, so every instance shares one formatter for leg dates.
         */
        private val locale = Locale.forLanguageTag("ru")
        private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM", locale)

        fun fromFlight(flight: Flight): FilterAndSortModel {
            return FilterAndSortModel(
                transferFilters = buildTransferFilters(flight),
                legTimeFilters = buildLegTimeFilters(flight),
                legAirportsFilters = buildLegAirportsFilters(flight)
            )
        }

        /**
         * Records the minimum price per transfer filter type over all prices, then drops types
         * whose property never has its inverse in the data.
         */
        private fun buildTransferFilters(flight: Flight): List<TransferFilter> {
            val minPricesByFilterType = HashMap<TransferFilterType, Int>()
            val availableProperties = LinkedHashSet<TransferProperty>()
            flight.prices.forEach { price ->
                val segments = price.route.legs.firstOrNull()?.segments ?: listOf()
                // Only the first leg is inspected; a price with no legs yields an empty segment
                // list.
                val transferProperties = TransferFilter.getTransferProperties(segments)
                availableProperties.addAll(transferProperties)

                // Properties with no filter type are still recorded in availableProperties but get
                // no price. Example: prices of 500 and 300 sharing one property leave 300 for its
                // type.
                transferProperties
                    .mapNotNull { TransferFilter.toFilterType(it) }
                    .forEach { updateMinPrice(minPricesByFilterType, it, price.price) }
            }
            availableProperties.forEach {
                val opposite = TransferFilter.inverse(it)
                // A property whose inverse is null is always kept.
                if (opposite != null && opposite !in availableProperties) {
                    // the opposite property never occurs, so filtering
                    // by this property would not narrow the results
                    val filterType = TransferFilter.toFilterType(it)
                    if (filterType != null) {
                        minPricesByFilterType.remove(filterType)
                    }
                }
            }

            // Entries come out in HashMap order, which is unspecified.
            return minPricesByFilterType.map { (type, minPrice) ->
                TransferFilter(DefaultFilter(minPrice = minPrice), type)
            }
        }

        /**
         * Builds one LegTimeFilter per leg index, in leg order, with four departure and four
         * arrival slots priced by the cheapest price falling in them.
         */
        private fun buildLegTimeFilters(flight: Flight): MutableList<LegTimeFilter> {
            val timeFiltersByLeg = mutableListOf<LegTimeFilter>()
            flight.prices.forEach { price ->
                price.route.legs.forEachIndexed { i, leg ->
                    if ((timeFiltersByLeg.size - 1) < i) {
                        // add leg time filter
                        val firstSegment = leg.segments.first()
                        val lastSegment = leg.segments.last()
                        // The cities and date come from the first price that reaches this leg
                        // index. Legs are visited in index order, so the list size equals i here
                        // and the add lands at position i.
                        val legTimeFilter = createLegTimeFilter(flight, firstSegment, lastSegment)
                        timeFiltersByLeg.add(legTimeFilter)
                    }

                    val timeFilter: LegTimeFilter = timeFiltersByLeg[i]

                    // a day is split into four six-hour intervals
                    val firstSegment = leg.segments.first()
                    // Example: a departure at 14:30 gives 14 / 6 = 2 and an arrival at 23:10 gives
                    // 3, so indexes stay within 0..3. Segments must be non-empty, since first()
                    // and last() throw otherwise.
                    val departureTimeIndex = firstSegment.departureDateTime.hour / 6
                    val lastSegment = leg.segments.last()
                    val arrivalTimeIndex = lastSegment.arrivalDateTime.hour / 6

                    updateMinPriceInArray(departureTimeIndex, timeFilter.departureTimeFilters, price)
                    updateMinPriceInArray(arrivalTimeIndex, timeFilter.arrivalTimeFilters, price)
                }
            }
            return timeFiltersByLeg
        }

        /**
         * A city name is null when no airport in flight.airports has the segment's abbreviation;
         * the date is the first departure formatted as day and full month name.
         */
        private fun createLegTimeFilter(
            flight: Flight,
            firstSegment: Flight.Price.Legs.Segment,
            lastSegment: Flight.Price.Legs.Segment
        ) = LegTimeFilter(
            flight.airports.find { it.airportAbbreviation == firstSegment.origin }?.cityName,
            flight.airports.find { it.airportAbbreviation == lastSegment.destination }?.cityName,
            firstSegment.departureDateTime.format(dateFormatter)
        )

        private fun buildLegAirportsFilters(flight: Flight): MutableList<LegAirportFilters> {
            // The sorted map keeps the result in leg order; a leg index for which no price
            // resolves both airports gets no entry and is left out of the list.
            val airportsFormsByLeg = sortedMapOf<Int, LegAirportFilters>()
            flight.prices.forEach { price ->
                price.route.legs.forEachIndexed { i, leg ->
                    val firstSegment = leg.segments.first()
                    val lastSegment = leg.segments.last()

                    val originAirport =
                        flight.airports.find { it.airportAbbreviation == firstSegment.origin }
                    val destinationAirport =
                        flight.airports.find { it.airportAbbreviation == lastSegment.destination }

                    // Skips only this leg of this price; other legs and prices continue.
                    if (originAirport == null || destinationAirport == null) {
                        return@forEachIndexed
                    }

                    // City codes come from the first price that resolves both airports on this
                    // leg.
                    if (i !in airportsFormsByLeg) {
                        val airportFilters = LegAirportFilters(
                            originAirport.cityCode, destinationAirport.cityCode
                        )
                        airportsFormsByLeg[i] = airportFilters
                    }

                    updateMinPriceInMap(originAirport, airportsFormsByLeg.getValue(i).originAirportFilters, price)
                    updateMinPriceInMap(destinationAirport, airportsFormsByLeg.getValue(i).destinationAirportFilters, price)
                }
            }
            return airportsFormsByLeg.values.toMutableList()
        }

        private fun updateMinPrice(
            minPricesMap: HashMap<TransferFilterType, Int>, type: TransferFilterType, price: Int
        ) {
            // A missing type counts as Int.MAX_VALUE, so the first price is always stored; an
            // equal price leaves the entry unchanged.
            val minPrice = minPricesMap[type] ?: Int.MAX_VALUE
            if (price < minPrice) {
                minPricesMap[type] = price
            }
        }

        private fun updateMinPriceInArray(
            index: Int,
            array: Array<DefaultFilter?>,
            price: Flight.Price
        ) {
            // An empty slot gets a new unchecked filter at this price; otherwise the lower price
            // is kept, with a null minPrice treated as Int.MAX_VALUE.
            val checkBoxWithCount = array[index]
            if (checkBoxWithCount == null) {
                array[index] = DefaultFilter(minPrice = price.price)
            } else {
                val minPrice = checkBoxWithCount.minPrice ?: Int.MAX_VALUE
                checkBoxWithCount.minPrice = min(minPrice, price.price)
            }
        }

        private fun <T> updateMinPriceInMap(
            key: T,
            map: MutableMap<T, DefaultFilter>,
            price: Flight.Price
        ) {
            // Same rule as updateMinPriceInArray, keyed by airport instead of time slot.
            if (map[key] == null) {
                map[key] = DefaultFilter(minPrice = price.price)
            } else {
                val minPrice = map[key]?.minPrice ?: Int.MAX_VALUE
                map[key]?.minPrice = min(minPrice, price.price)
            }
        }
    }
}
