/*
 * Turns a Flight search result into display strings for filters. It finds the cheapest price per
 * airline, per time-of-day bucket for departure and arrival on the outbound and return legs, per
 * transfer category and per airport, plus the shortest and longest trip duration. Each function
 * walks prices, reads the first or last leg's segments and keeps running minimums seeded with
 * 999999999. It formats them through checkMinPrice, which turns an untouched seed into an empty
 * string. List results are positional: airline lists follow airlines order, time lists follow
 * night, morning, day, evening, and airport price lists follow the iteration order of the set
 * passed in, which getAirportsTo or getAirportsReturn can build for the same type.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.PriceFormTransfers

/**
 * Returns one entry per airline, in airlines order. A price counts for an airline only when every
 * segment of its first leg is flown by that carrier, so mixed-carrier itineraries count for none.
 * A null airlines list gives an empty list, and a null prices list gives one empty string per
 * airline.
 */
fun Flight.findMinPricesForAirlines(): List<String> {
    val resultPrices = mutableListOf<String>()
    // localPrice is reset to the sentinel for each airline, so each entry is independent of the
    // others.
    airlines?.forEach { airlinesItem ->
        var localPrice = 999999999
        prices?.forEach { pricesItem ->
            if (pricesItem.price < localPrice && airlinesItem.airlineAbbreviation.checkAirline(
                    pricesItem.route.legs.first().segments
                )
            ) {
                localPrice = min(localPrice, pricesItem.price)
            }
        }
        resultPrices.add(localPrice.checkMinPrice())
    }
    return resultPrices
}

/**
 * True only when every segment's carrier equals the receiver; an empty segment list yields true
 * because all() is vacuously satisfied.
 */
private fun String.checkAirline(segments: List<Flight.Price.Legs.Segment>): Boolean {
    return segments.all { segment ->
        segment.carrier == this
    }
}

/**
 * Buckets prices by the departure hour of the first segment of the first leg and returns four
 * strings in order night, morning, day, evening. Example: a 5000 fare leaving at 07:40 updates
 * only the morning minimum, since hour 7 is in 6..11. Assumes every price has a leg with at least
 * one segment, otherwise first() or [0] throws.
 */
fun Flight.getMinPricesTimeDeparture(): List<String> {
    val resultPrices = mutableListOf<String>()

    var localMorningPrice = 999999999
    var localDayPrice = 999999999
    var localEveningPrice = 999999999
    var localNightPrice = 999999999

    // For any hour in 0..23 exactly one of the four checks matches, so each price lands in a
    // single bucket.
    this.prices?.forEach { pricesItem ->
        pricesItem.route.legs.first().segments[0].let { firstSegmentsItem ->
            if (firstSegmentsItem.departureDateTime.hour.checkAtNight()) {
                localNightPrice = min(localNightPrice, pricesItem.price)
            }
            if (firstSegmentsItem.departureDateTime.hour.checkAtMorning()) {
                localMorningPrice = min(localMorningPrice, pricesItem.price)
            }
            if (firstSegmentsItem.departureDateTime.hour.checkAtDay()) {
                localDayPrice = min(localDayPrice, pricesItem.price)
            }
            if (firstSegmentsItem.departureDateTime.hour.checkAtEvening()) {
                localEveningPrice = min(localEveningPrice, pricesItem.price)
            }
        }
    }

    // The list order is night, morning, day, evening, regardless of the order the variables were
    // declared in.
    resultPrices.add(localNightPrice.checkMinPrice())
    resultPrices.add(localMorningPrice.checkMinPrice())
    resultPrices.add(localDayPrice.checkMinPrice())
    resultPrices.add(localEveningPrice.checkMinPrice())
    return resultPrices
}

/**
 * Same bucketing as getMinPricesTimeDeparture, but keyed on the arrival hour of the last segment
 * of the first leg, when the outbound trip ends.
 */
fun Flight.getMinPricesTimeArrival(): List<String> {
    val resultPrices = mutableListOf<String>()

    var localMorningPrice = 999999999
    var localDayPrice = 999999999
    var localEveningPrice = 999999999
    var localNightPrice = 999999999

    this.prices?.forEach { pricesItem ->
        val segments = pricesItem.route.legs.first().segments
        // segments.size - 1 picks the final segment; an empty list would make the index -1 and
        // throw.
        segments[segments.size - 1].let { lastSegmentsItem ->
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtNight()) {
                localNightPrice = min(localNightPrice, pricesItem.price)
            }
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtMorning()) {
                localMorningPrice = min(localMorningPrice, pricesItem.price)
            }
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtDay()) {
                localDayPrice = min(localDayPrice, pricesItem.price)
            }
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtEvening()) {
                localEveningPrice = min(localEveningPrice, pricesItem.price)
            }
        }
    }

    resultPrices.add(localNightPrice.checkMinPrice())
    resultPrices.add(localMorningPrice.checkMinPrice())
    resultPrices.add(localDayPrice.checkMinPrice())
    resultPrices.add(localEveningPrice.checkMinPrice())
    return resultPrices
}

/**
 * Return-trip counterpart: legs.last() selects the final leg, and its first segment's departure
 * hour picks the bucket. With a single leg, first() and last() are the same leg, so the result
 * equals getMinPricesTimeDeparture.
 */
fun Flight.getMinPricesTimeBackDeparture(): List<String> {
    val resultPrices = mutableListOf<String>()

    var localMorningPrice = 999999999
    var localDayPrice = 999999999
    var localEveningPrice = 999999999
    var localNightPrice = 999999999

    this.prices?.forEach { pricesItem ->
        pricesItem.route.legs.last().segments[0].let { firstSegmentsItem ->
            if (firstSegmentsItem.departureDateTime.hour.checkAtNight()) {
                localNightPrice = min(localNightPrice, pricesItem.price)
            }
            if (firstSegmentsItem.departureDateTime.hour.checkAtMorning()) {
                localMorningPrice = min(localMorningPrice, pricesItem.price)
            }
            if (firstSegmentsItem.departureDateTime.hour.checkAtDay()) {
                localDayPrice = min(localDayPrice, pricesItem.price)
            }
            if (firstSegmentsItem.departureDateTime.hour.checkAtEvening()) {
                localEveningPrice = min(localEveningPrice, pricesItem.price)
            }
        }
    }

    resultPrices.add(localNightPrice.checkMinPrice())
    resultPrices.add(localMorningPrice.checkMinPrice())
    resultPrices.add(localDayPrice.checkMinPrice())
    resultPrices.add(localEveningPrice.checkMinPrice())
    return resultPrices
}

/**
 * Arrival-hour buckets for the last segment of the final leg, returned night, morning, day,
 * evening.
 */
fun Flight.getMinPricesTimeBackArrival(): List<String> {
    val resultPrices = mutableListOf<String>()

    var localMorningPrice = 999999999
    var localDayPrice = 999999999
    var localEveningPrice = 999999999
    var localNightPrice = 999999999

    this.prices?.forEach { pricesItem ->
        val segments = pricesItem.route.legs.last().segments
        segments[segments.size - 1].let { lastSegmentsItem ->
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtNight()) {
                localNightPrice = min(localNightPrice, pricesItem.price)
            }
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtMorning()) {
                localMorningPrice = min(localMorningPrice, pricesItem.price)
            }
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtDay()) {
                localDayPrice = min(localDayPrice, pricesItem.price)
            }
            if (lastSegmentsItem.arrivalDateTime.hour.checkAtEvening()) {
                localEveningPrice = min(localEveningPrice, pricesItem.price)
            }
        }
    }

    resultPrices.add(localNightPrice.checkMinPrice())
    resultPrices.add(localMorningPrice.checkMinPrice())
    resultPrices.add(localDayPrice.checkMinPrice())
    resultPrices.add(localEveningPrice.checkMinPrice())
    return resultPrices
}

/**
 * Each range spans six hours inclusive on both ends, so an hour of exactly 12 belongs to day, not
 * morning.
 */
private fun Int.checkAtMorning() = this in 6..11

private fun Int.checkAtDay() = this in 12..17

private fun Int.checkAtEvening() = this in 18..23

private fun Int.checkAtNight() = this in 0..5

/**
 * Computes six independent minimums over the first leg of each price: three by segment count and
 * three by route conditions. A price can count toward several condition minimums at once, but
 * toward at most one count minimum.
 */
fun Flight.getPricesFormTransfers(): PriceFormTransfers {
    var localOneTransferPrice = 999999999
    var localTwoTransferPrice = 999999999
    var localThreeTransferPrice = 999999999
    var localSameTransferPrice = 999999999
    var localTransferFlightPrice = 999999999
    var localTransferWithNightPrice = 999999999
    this.prices?.forEach { pricesItem ->
        pricesItem.route.legs?.first()?.segments?.let { segments ->
            when (segments.size - 1) {
                // segments.size - 1 is the number of stops: one segment goes to
                // localOneTransferPrice, two to localTwoTransferPrice, three or more to
                // localThreeTransferPrice.
                0 -> {
                    localOneTransferPrice = min(localOneTransferPrice, pricesItem.price)
                }
                1 -> {
                    localTwoTransferPrice = min(localTwoTransferPrice, pricesItem.price)
                }
                else -> {
                    // Guards the size-0 case, where the stop count is -1; such a price enters none
                    // of the three count minimums.
                    if (segments.size - 1 > 1) {
                        localThreeTransferPrice = min(localThreeTransferPrice, pricesItem.price)
                    }
                }
            }

            // Qualifies when no segment other than the last departs in 0..5; the final departure
            // hour is ignored. Example: segments leaving at 22:00 then 03:00 qualify, since only
            // the last is at night; 03:00 then 10:00 do not.
            if (!segments.indices.any { index ->
                    segments[index].departureDateTime.hour.checkAtNight() && index != segments.size - 1
                }) {
                localTransferWithNightPrice =
                    min(localTransferWithNightPrice, pricesItem.price)
            }

            // Qualifies when each segment starts where the previous one ended, so itineraries that
            // switch airports between segments are excluded. Index 0 is skipped because it has no
            // predecessor, so a single-segment route always qualifies.
            if (!segments.indices.any { index ->
                    index != 0 && segments[index].origin != segments[index - 1].destination
                }) {
                localTransferFlightPrice = min(localTransferFlightPrice, pricesItem.price)
            }

            // Qualifies when no segment except the last arrives between 12 and 17 inclusive; the
            // final arrival is ignored.
            if (!segments.indices.any { index ->
                    segments[index].arrivalDateTime.hour.checkAtDay() && index != segments.size - 1
                }) {
                localSameTransferPrice = min(localSameTransferPrice, pricesItem.price)
            }
        }
    }

    // Arguments are positional, in the order one, two, three, night, flight, same, which differs
    // from the order the checks above run in.
    return PriceFormTransfers(
        localOneTransferPrice.checkMinPrice(),
        localTwoTransferPrice.checkMinPrice(),
        localThreeTransferPrice.checkMinPrice(),
        localTransferWithNightPrice.checkMinPrice(),
        localTransferFlightPrice.checkMinPrice(),
        localSameTransferPrice.checkMinPrice()
    )
}

/**
 * Treats travelTimeLegs.first() of each price as seconds, since it is multiplied by 1000 to get
 * milliseconds, and formats the smallest. Prices with null travelTimeLegs are skipped. If none
 * remain, the initial 999999999 is formatted unchanged, as checkMinPrice is not used here.
 */
fun Flight.getMinTimeDuration(): String {
    var localMinTime = 999999999
    this.prices?.forEach { pricesItem ->
        pricesItem.travelTimeLegs?.let {
            localMinTime = min(localMinTime, it.first().toInt())
        }
    }
    // 1000L widens the product to Long, so 999999999 * 1000 does not overflow Int.
    return getTimeString(localMinTime * 1000L)
}

/**
 * Same source as getMinTimeDuration but keeps the largest; starting at 0 means a null or empty
 * prices list yields "00 ч 00 м".
 */
fun Flight.getMaxTimeDuration(): String {
    var localMaxTimeDuration = 0
    this.prices?.forEach { pricesItem ->
        pricesItem.travelTimeLegs?.let {
            localMaxTimeDuration = max(localMaxTimeDuration, it.first().toInt())
        }
    }
    return getTimeString(localMaxTimeDuration * 1000L)
}

/**
 * Splits milliseconds into whole hours and leftover minutes, dropping seconds. Example: 9000
 * seconds is 9,000,000 ms, giving 2 hours and 150 - 120 = 30 minutes, so "02 ч 30 м". %02d pads
 * but does not cap, so 125 hours prints as 125.
 */
private fun getTimeString(millis: Long): String {
    return String.format(
        "%02d ч %02d м",
        TimeUnit.MILLISECONDS.toHours(millis),
        TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))
    )
}

/**
 * Collects distinct airport codes from the first leg of each price. With type "to" it takes the
 * origin of the first segment, with "back" the destination of the last segment, and with any other
 * type nothing. Each code is paired with its Flight.Airport from getAirport, or null if unknown.
 */
fun Flight.getAirportsTo(type: String): Set<Pair<String, Flight.Airport?>> {
    // mutableSetOf keeps insertion order, and getAirport returns the same first matching entry
    // each time, so repeated codes produce equal pairs and are stored once.
    val airports = mutableSetOf<Pair<String, Flight.Airport?>>()
    this.prices?.forEach { pricesItem ->
        val segments = pricesItem.route.legs.first().segments
        val firstSegmentsItem = segments[0]
        val lastSegmentsItems = segments[segments.size - 1]
        if (type == "to") {
            val airport = this.getAirport(firstSegmentsItem.origin)
            airports.add((firstSegmentsItem.origin to airport))
        } else if (type == "back") {
            val airport = this.getAirport(lastSegmentsItems.destination)
            airports.add((lastSegmentsItems.destination to airport))
        }
    }
    return airports
}

/**
 * Same as getAirportsTo but reads the final leg, giving the origin or destination airports of the
 * return trip.
 */
fun Flight.getAirportsReturn(type: String): Set<Pair<String, Flight.Airport?>> {
    val airports = mutableSetOf<Pair<String, Flight.Airport?>>()
    this.prices?.forEach { pricesItem ->
        val segments = pricesItem.route.legs.last().segments
        val firstSegmentsItem = segments[0]
        val lastSegmentsItems = segments[segments.size - 1]
        if (type == "to") {
            val airport = this.getAirport(firstSegmentsItem.origin)
            airports.add((firstSegmentsItem.origin to airport))
        } else if (type == "back") {
            val airport = this.getAirport(lastSegmentsItems.destination)
            airports.add((lastSegmentsItems.destination to airport))
        }
    }
    return airports
}

/**
 * Returns one price string per element of airports, in its iteration order. Each entry is the
 * cheapest price whose first-leg endpoint for the given type matches the pair's code; the Airport
 * half of each pair is not consulted. type should be the one the set was built with, otherwise
 * codes may never match and entries come back empty.
 */
fun Flight.getAirportsPricesTo(
    airports: Set<Pair<String, Flight.Airport?>>,
    type: String
): List<String> {
    val resultPrices = mutableListOf<String>()
    // airportsItemPrice is reset for each airport, so each entry is the minimum for that code
    // alone.
    airports.forEach { airportsItem ->
        var airportsItemPrice = 999999999
        this.prices?.forEach { pricesItem ->
            val segments = pricesItem.route.legs.first().segments
            val firstSegmentsItem = segments[0]
            val lastSegmentsItems = segments[segments.size - 1]
            if (type == "to") {
                if (airportsItem.first == firstSegmentsItem.origin) {
                    airportsItemPrice = min(airportsItemPrice, pricesItem.price)
                }
            } else if (type == "back") {
                if (airportsItem.first == lastSegmentsItems.destination) {
                    airportsItemPrice = min(airportsItemPrice, pricesItem.price)
                }
            }
        }
        resultPrices.add(airportsItemPrice.checkMinPrice())
    }
    return resultPrices
}

/**
 * Counterpart of getAirportsPricesTo over the final leg, for sets built by getAirportsReturn.
 */
fun Flight.getAirportsPricesReturn(
    airports: Set<Pair<String, Flight.Airport?>>,
    type: String
): List<String> {
    val resultPrices = mutableListOf<String>()
    airports.forEach { airportsItem ->
        var airportsItemPrice = 999999999
        this.prices?.forEach { pricesItem ->
            val segments = pricesItem.route.legs.last().segments
            val firstSegmentsItem = segments[0]
            val lastSegmentsItems = segments[segments.size - 1]
            if (type == "to") {
                if (airportsItem.first == firstSegmentsItem.origin) {
                    airportsItemPrice = min(airportsItemPrice, pricesItem.price)
                }
            } else if (type == "back") {
                if (airportsItem.first == lastSegmentsItems.destination) {
                    airportsItemPrice = min(airportsItemPrice, pricesItem.price)
                }
            }
        }
        resultPrices.add(airportsItemPrice.checkMinPrice())
    }
    return resultPrices
}

/**
 * Linear scan returning the first entry with the given code; null when airports is null or nothing
 * matches. The return inside forEach exits getAirport itself, since forEach is inline.
 */
fun Flight.getAirport(value: String): Flight.Airport? {
    this.airports?.forEach { airports ->
        if (airports.airportAbbreviation == value) {
            return airports
        }
    }
    return null
}


/**
 * Same lookup as getAirport but yields the city name, with an empty string when the code is not
 * found.
 */
fun Flight.getCityByAirport(value: String): String {
    this.airports?.forEach { airports ->
        if (airports.airportAbbreviation == value) {
            return airports.cityName
        }
    }
    return ""
}

// 999999999 marks that no matching price was found
private fun Int.checkMinPrice() = if (this == 999999999) "" else "от $this ₽"
