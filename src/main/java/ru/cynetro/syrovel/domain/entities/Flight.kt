/*
 * Holds one flight search result as immutable, Serializable data: lookup lists of airlines,
 * airports, aircraft equipment and cities sit beside the priced offers and the optional fee rules.
 * Each Price holds a Route made of Legs, and each leg is an ordered list of Segments with times
 * and a duration. Java serialization requires every nested value to be Serializable as well, so
 * Weight, RefundType and CabinType must also be serializable for a Flight to be written. Being
 * data classes, equality and copy work field by field across the whole nested structure.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import ru.cynetro.syrovel.domain.entities.travel.flight.Weight

data class Flight(
        val airlines: List<Airlines>,
        val airports: List<Airport>,
        val equipments: List<Equipments>?,
        val prices: List<Price>,
        val cities: List<City>,
        val feeRules: List<FeeRule>?
) : Serializable {
    companion object {
        /**
         * A shared empty instance: equipments and feeRules are given empty lists rather than null,
         * so code reading EMPTY finds no null in any field.
         */
        val EMPTY = Flight(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    }

    data class Equipments(
            val equipmentAbbreviation: String,
            val code: String?,
            val nameInternational: String
    ) : Serializable

    data class Airlines(
            val airlineAbbreviation: String,
            val code: String?,
            val name: String?,
            val internationalName: String,
            val image: String?
    ) : Serializable

    data class Airport(
            val airportAbbreviation: String,
            val code: String?,
            val name: String,
            val nameInternational: String,
            val cityCode: String,
            val cityName: String,
            val cityNameInternational: String
    ) : Serializable

    data class City(
            val cityAbbreviation: String,
            val cityName: String,
            val cityNameWhere: String
    ) : Serializable

    /**
     * price is a whole Int, while value, key and cacheKey are plain strings; many fields are
     * nullable and must be checked before use.
     */
    data class Price(
            val aviaClientWayId: String,
            val value: String,
            val key: String,
            val price: Int,
            val seatsCount: Int?,
            val route: Route,
            val cacheKey: String,
            val baggageCount: Int?,
            val carryOnCount: Int?,
            val accountCode: String?,
            val maxWeightBaggage: Weight?,
            val maxWeightCarryOn: Weight?,
            val bonusesProduce: List<Bonus>?,
            val refundType: RefundType?,
            val labels: List<String>?,
            val travelTimeLegs: List<Int>?,
            val providerId: Int,
            val isFeeAllowed: Boolean,
            val feeRuleId: Int?,
            val alternativePrice: AlternativePrice?
    ) : Serializable {

        data class Route(
                val legs: List<Legs>
        ) : Serializable

        data class Bonus(
                val value: Int,
                val currency: String
        ) : Serializable

        data class Legs(
                val segments: List<Segment>
        ) : Serializable {

            /**
             * departureDateTime and arrivalDateTime carry no time zone, so subtracting them need
             * not equal duration when a segment crosses zones; duration is stored on its own.
             */
            data class Segment(
                    val key: String,
                    val origin: String,
                    val destination: String,
                    val departureDateTime: LocalDateTime,
                    val arrivalDateTime: LocalDateTime,
                    val carrier: String,
                    val operationCarrier: String?,
                    val flightNumber: String,
                    val flightNumberOperating: String?,
                    val equipment: String?,
                    val duration: Duration
            ) : Serializable
        }

        /**
         * Either key may be null, so a price can have a lower alternative, a higher one, both or
         * neither.
         */
        data class AlternativePrice(val lowerPriceKey: String?,
                                    val higherPriceKey: String?
        ) : Serializable

    }

    /**
     * startDate and endDate are whole days with no time part, and extraChargePercent and
     * airCollectionMin are Doubles.
     */
    data class FeeRule(
            val feeRuleId: Int,
            val carrier: String?,
            val cabinType: CabinType?,
            val extraChargePercent: Double,
            val airCollectionMin: Double,
            val startDate: LocalDate,
            val endDate: LocalDate,
            val airportFrom: List<String>?,
            val airportTo: List<String>?
    ) : Serializable
}
