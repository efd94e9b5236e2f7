/*
 * Turns booking data into a card that lists the flight segments of one leg. The factory object
 * maps one of three sources into a flat list of Segment values: order details, a flight search
 * result or a priced offer. Airline, airport and city names are found by matching codes against
 * the lookup lists each source carries. buildCard then creates a SegmentCardView, hands it the
 * list and styles it from dimension resources. The view keeps no list of its own, and every read
 * or write of segments goes to the adapter attached to the inflated layout root.
 */
package flight.order.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import app.travel3.WeightUnitMapper
import com.google.android.material.card.MaterialCardView
import java.time.LocalDateTime
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.OrderDetails
import ru.cynetro.syrovel.domain.entities.RefundType
import ru.cynetro.syrovel.domain.entities.travel.flight.Weight
import ru.melrano.syrovel.R
import ui.binding.FlightBinding

class SegmentCardView(
    context: Context, attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this card as soon as the
     * view is constructed.
     */
    private val binding = FlightBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The adapter is the only place the segment list is stored; the segments property below has no
     * backing field.
     */
    private val adapter = FlightSegmentsAdapter()

    /**
     * Initializers run in textual order, so binding and adapter already exist when this block
     * attaches the adapter to the layout root.
     */
    init {
        binding.root.adapter = adapter
    }

    /**
     * Both accessors delegate to the adapter, so a value read here is whatever the adapter
     * currently holds, including a list set directly on it.
     */
    var segments: List<Segment>
        get() = adapter.segments
        set(segments) {
            adapter.segments = segments
        }

    /**
     * Same effect as assigning segments; it gives callers a method form of the setter.
     */
    fun updateSegments(segments: List<Segment>) {
        this.segments = segments
    }

    /**
     * Display model for one flight segment. Missing optional text is null, or an empty string for
     * the fields declared non-null. A null onFareRulesClick marks a card with no fare rules
     * action.
     */
    data class Segment(
        val airlineLogoUrl: String?,
        val airlineName: String?,
        var airlineAbbreviation: String,
        val flightNumber: String,
        val departureDateTime: LocalDateTime,
        val departureCityName: String?,
        val departureAirportName: String?,
        val departureAirportIataCode: String,
        val arrivalDateTime: LocalDateTime,
        val arrivalCityName: String,
        val arrivalCityNameWhere: String,
        val arrivalAirportName: String?,
        val arrivalAirportIataCode: String,
        val luggageCount: Int,
        val luggageWeight: Weight?,
        val handLuggageWeight: Weight?,
        val refundType: RefundType,
        val onFareRulesClick: (() -> Unit)?,
    )

    // Builds segment cards from an order, a flight search result or a priced offer.
    object SegmentCardFactory {
        /**
         * legIndex selects both the passenger booking entry and the route leg, so those two lists
         * must line up by position. An index past either list throws IndexOutOfBoundsException.
         * The baggage values of that single booking entry are copied onto every segment of the
         * leg.
         */
        private fun createOrderSegments(
            resources: Resources,
            details: OrderDetails,
            legIndex: Int,
            onFareRulesClick: () -> Unit,
        ): List<Segment> {
            // Read once per leg, outside the map, because baggage allowances here are per leg and
            // not per segment.
            val booking = details.airBooking.passengersSegments[legIndex]
            return details.airBooking.route.legs[legIndex].segments.map { segment ->
                val image =
                    details.airlinePictures?.find { it.abbreviation == segment.carrierCode }?.png
                // The abbreviation comes from the matching picture entry, so it equals the carrier
                // code when a picture exists. For example, carrier code "SU" with a matching
                // picture gives "SU", and with no picture it gives "".
                Segment(
                    airlineLogoUrl = image,
                    airlineName = segment.carrierName,
                    flightNumber = segment.flightNumber,
                    airlineAbbreviation = details.airlinePictures?.find { it.abbreviation == segment.carrierCode }?.abbreviation
                        ?: "",
                    departureDateTime = segment.departureDateTime,
                    departureCityName = segment.departureCityName,
                    departureAirportName = segment.departureAirportName,
                    departureAirportIataCode = segment.departureAirportCode,
                    arrivalDateTime = segment.arrivalDateTime,
                    arrivalCityName = segment.arrivalCityName,
                    arrivalCityNameWhere = details.cities?.find { it.cityAbbreviation == segment.arrivalCityCode }?.cityNameWhere
                        ?: "",
                    arrivalAirportName = segment.arrivalAirportName,
                    arrivalAirportIataCode = segment.arrivalAirportCode,
                    luggageCount = booking.baggageCount,
                    luggageWeight = booking.baggageMaxWeightUnit?.let {
                        // A weight is built only when a unit is present. The unit is turned into a
                        // string resource by WeightUnitMapper and resolved through the caller's
                        // resources. With no unit, the field stays null even if a weight value
                        // exists.
                        Weight(
                            booking.baggageMaxWeight, resources.getString(
                                WeightUnitMapper.toStringRes(it)
                            )
                        )
                    },
                    handLuggageWeight = booking.carryOnMaxWeightUnit?.let {
                        // Hand luggage follows the same rule, keyed on the carry-on unit.
                        Weight(
                            booking.carryOnMaxWeight, resources.getString(
                                WeightUnitMapper.toStringRes(it)
                            )
                        )
                    },
                    refundType = details.airBooking.refundType ?: RefundType.NO_REFUNDABLE,
                    onFareRulesClick = onFareRulesClick,
                )
            }
        }

        /**
         * Only the first price's route decides which segments appear. first() throws
         * NoSuchElementException when the price list is empty.
         */
        private fun createFlightSegments(flight: Flight, legIndex: Int): List<Segment> {
            return flight.prices.first().route.legs[legIndex].segments.map { segment ->
                val airline = flight.airlines?.find { it.airlineAbbreviation == segment.carrier }
                // Airports are matched by code against the segment origin. If nothing matches,
                // departureAirportIataCode below fails in requireNotNull with
                // IllegalArgumentException.
                val departureAirport =
                    flight.airports?.find { it.airportAbbreviation == segment.origin }
                val destinationAirport =
                    flight.airports?.find { it.airportAbbreviation == segment.destination }
                // Baggage counts, weights and refund type all come from this first price and are
                // repeated on every segment. A missing count becomes 0.
                val price = flight.prices?.first()
                Segment(
                    airlineLogoUrl = airline?.image,
                    airlineName = airline?.name,
                    flightNumber = segment.flightNumber,
                    airlineAbbreviation = airline?.airlineAbbreviation ?: "",
                    departureDateTime = segment.departureDateTime,
                    departureCityName = flight.cities?.find {
                        // City lookup goes through the airport's city code, so a segment whose
                        // airport is missing gets a null departure city.
                        it.cityAbbreviation == departureAirport?.cityCode
                    }?.cityName,
                    departureAirportName = departureAirport?.name,
                    departureAirportIataCode = requireNotNull(departureAirport?.airportAbbreviation),
                    arrivalDateTime = segment.arrivalDateTime,
                    arrivalCityName = flight.cities?.find {
                        it.cityAbbreviation == destinationAirport?.cityCode
                    }?.cityName ?: "",
                    arrivalCityNameWhere = flight.cities.find {
                        // Unlike arrivalCityName, this matches the segment's destination code
                        // directly against city abbreviations. It yields "" when no city entry
                        // uses that code.
                        it.cityAbbreviation == segment.destination
                    }?.cityNameWhere ?: "",
                    arrivalAirportName = destinationAirport?.name,
                    arrivalAirportIataCode = requireNotNull(destinationAirport?.airportAbbreviation),
                    luggageCount = price?.baggageCount ?: 0,
                    luggageWeight = price?.maxWeightBaggage,
                    handLuggageWeight = price?.maxWeightCarryOn,
                    refundType = price?.refundType ?: RefundType.NO_REFUNDABLE,
                    onFareRulesClick = null,
                )
            }
        }

        /**
         * Returns an empty list when the route, its legs or the leg's segments are null. An
         * out-of-range legIndex or priceIndex throws instead, because get is used and not
         * getOrNull.
         */
        fun createAirPriceSegments(
            airPrice: AirPrice,
            legIndex: Int,
            priceIndex: Int,
            onFareRulesClick: () -> Unit,
        ): List<Segment> {
            // Filled in the same way as a flight search card, except that fare data comes from the
            // chosen price and the fare rules callback is kept.
            return airPrice.route?.legs?.get(legIndex)?.segments?.map { segment ->
                val airline = airPrice.airlines?.find { it.airlineAbbreviation == segment.carrier }
                val departureAirport =
                    airPrice.airports?.find { it.airportAbbreviation == segment.origin }
                val destinationAirport =
                    airPrice.airports?.find { it.airportAbbreviation == segment.destination }
                // As in createFlightSegments, the "where" form of the city name is matched against
                // the segment destination code, not the airport's city code.
                val destinationCityNameWhere:String? = airPrice.cities?.find{
                    it.cityAbbreviation ==
                            segment.destination}?.cityNameWhere
                val price = airPrice.prices?.get(priceIndex)
                // Baggage is read from the first segment of the first price detail and applied to
                // every segment of the leg. An empty details or segments list throws
                // NoSuchElementException.
                val baggage = price?.details?.first()?.segments?.first()
                Segment(
                    airlineLogoUrl = airline?.image,
                    airlineName = airline?.name,
                    flightNumber = segment.flightNumber,
                    airlineAbbreviation = airline?.airlineAbbreviation ?: "",
                    departureDateTime = segment.departureDateTime,
                    departureCityName = airPrice.cities?.find {
                        it.cityAbbreviation == departureAirport?.cityCode
                    }?.cityName,
                    departureAirportName = departureAirport?.name,
                    departureAirportIataCode = requireNotNull(departureAirport?.airportAbbreviation),
                    arrivalDateTime = segment.arrivalDateTime,
                    arrivalCityName = airPrice.cities?.find {
                        it.cityAbbreviation == destinationAirport?.cityCode
                    }?.cityName ?: "",
                    arrivalCityNameWhere = destinationCityNameWhere ?: "",
                    arrivalAirportName = destinationAirport?.name,
                    arrivalAirportIataCode = requireNotNull(destinationAirport?.airportAbbreviation),
                    luggageCount = baggage?.baggageCount ?: 0,
                    luggageWeight = baggage?.baggageMaxWeight,
                    handLuggageWeight = baggage?.carryOnMaxWeight,
                    refundType = price?.refundType ?: RefundType.NO_REFUNDABLE,
                    onFareRulesClick = onFareRulesClick,
                )
            } ?: emptyList()
        }

        /**
         * Builds a styled card for one leg of one priced offer. priceIndex chooses which price
         * supplies baggage and refund data.
         */
        fun buildAirPriceCard(
            context: Context,
            airPrice: AirPrice,
            legIndex: Int,
            priceIndex: Int,
            onFareRulesClick: () -> Unit,
        ) =
            buildCard(
                context,
                createAirPriceSegments(airPrice, legIndex, priceIndex, onFareRulesClick)
            )

        /**
         * Search-result cards carry no fare rules callback, so their segments have
         * onFareRulesClick set to null.
         */
        fun buildFlightCard(context: Context, flight: Flight, legIndex: Int) =
            buildCard(context, createFlightSegments(flight, legIndex))

        /**
         * Uses the context's resources so that weight unit labels are resolved in the card's own
         * configuration.
         */
        fun buildOrderCard(
            context: Context,
            order: OrderDetails,
            legIndex: Int,
            onFareRulesClick: () -> Unit,
        ) = buildCard(context, createOrderSegments(context.resources, order, legIndex, onFareRulesClick))

        /**
         * Every public builder ends here, so all three card kinds get the same elevation, corner
         * radius and equal padding on all four sides.
         */
        private fun buildCard(context: Context, segments: List<Segment>) =
            SegmentCardView(context).apply {
                // Set before styling; the order does not matter, because the setter only forwards
                // the list to the adapter.
                this.segments = segments
                with(context.resources) {
                    // getDimension returns pixels as a float, which is the type that cardElevation
                    // and radius take.
                    cardElevation = getDimension(R.dimen.elevation_medium)
                    radius = getDimension(R.dimen.corner_radius_m)
                    // Content padding needs whole pixels, so getDimensionPixelSize is used here
                    // instead of getDimension.
                    val padding = getDimensionPixelSize(R.dimen.padding_medium_large)
                    setContentPadding(padding, padding, padding, padding)
                }
            }
    }
}
