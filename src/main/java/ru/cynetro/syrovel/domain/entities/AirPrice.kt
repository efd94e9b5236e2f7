/*
 * Holds one priced air-search result as a serializable tree: prices with per-passenger details and
 * brand options, fee rules, the route split into legs and segments, and lookup lists of airlines,
 * airports, cities and equipment. Only two members compute anything. isInner and isToAM scan the
 * airports list by country code, and each returns false when that list is null. Every nested type
 * is Serializable, so the whole graph serializes together. The only mutable state is the
 * isSelected flag on Price and MatrixTariff.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import ru.cynetro.syrovel.domain.entities.travel.flight.Weight

/**
 * Most collections here are nullable, so callers must tell a null list apart from an empty one.
 * The two getters below treat those cases differently.
 */
data class AirPrice(
        val aviaClientWayId: String,
        val prices: List<Price>?,
        val feeRules: List<FeeRule>?,
        val cacheKey: String?,
        val passengers: Passengers?,
        val route: Route?,
        val airlines: List<Airline>?,
        val airports: List<Airport>?,
        val equipments: List<Equipment>?,
        val providerId: Int,
        val travelTimeLegs: List<Int>?,
        val matrixTariffs: List<MatrixTariff>?,
        val userInfo: UserInfo?,
        val cities: List<City>?
) : Serializable {

    /** On [Airport.countryCode] for avia search travel*/
    val isInner: Boolean
        get() {
            // A null list yields false. An empty list skips the loop and reaches the final true,
            // so empty and null airports give opposite answers.
            if (airports == null) {
                return false
            }
            // Every airport must match one of the seven country constants, and the first miss ends
            // the scan. An airport with a null countryCode never equals a constant, so it counts
            // as a miss. For example, codes [RU, KZ] give true, while [RU, DE] return false when
            // DE is reached.
            for (airport: Airport in airports) {
                if (!airport.countryCode.equals(COUNTRY_CODE_RU)
                        && !airport.countryCode.equals(
                                COUNTRY_CODE_KRIM
                        )
                        && !airport.countryCode.equals(
                                COUNTRY_CODE_AB
                        )
                        && !airport.countryCode.equals(
                                COUNTRY_CODE_AM
                        )
                        && !airport.countryCode.equals(
                                COUNTRY_CODE_BY
                        )
                        && !airport.countryCode.equals(
                                COUNTRY_CODE_KZ
                        )
                        && !airport.countryCode.equals(
                                COUNTRY_CODE_KG
                        )
                ) {
                    return false
                }
            }
            // Reached only when every listed airport matched a constant, or when the list is
            // empty.
            return true
        }

    /** On [Airport.countryCode] for avia search travel*/
    val isToAM: Boolean
        get() {
            // Unlike isInner, both null and empty lists give false here, because an empty list
            // leaves filtered with size 0.
            if (airports == null) {
                return false
            }
            // The matches are collected only so their count can be tested. For example, codes [RU,
            // AM] leave one element, so the result is true. Null codes never match.
            val filtered: ArrayList<Airport> = ArrayList()
            for (it: Airport in airports) {
                if (it.countryCode.equals(COUNTRY_CODE_AM)) {
                    filtered.add(it)
                }
            }
            return filtered.size > 0
        }

    /**
     * Nests legs inside the route and segments inside each leg. Segment.key is a plain string, and
     * nothing here checks it against other keys.
     */
    data class Route(
            val legs: List<Leg>
    ) : Serializable {
        data class Leg(
                val segments: List<Segment>
        ) : Serializable {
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
                    val flightTime: String?
            ) : Serializable
        }
    }

    /**
     * child and infant default to zero, so Passengers(1) means one adult and nothing else.
     */
    data class Passengers(
            val adult: Int,
            val child: Int = 0,
            val infant: Int = 0,
    ) : Serializable {
        /**
         * Sums all three counts without any validation. For example, adult 2, child 1 and infant 1
         * give 4.
         */
        fun getCount(): Int {
            return adult.plus(child).plus(infant)
        }
    }

    /**
     * isSelected is a var in the primary constructor, so the generated equals and hashCode include
     * it. Toggling it changes equality, which matters if a Price is stored in a hash-based set or
     * used as a map key.
     */
    data class Price(
            val key: String,
            val totalPrice: Int,
            val taxes: Double,
            val details: List<Detail>?,
            val isFeeAllowed: Boolean?,
            val brandOptions: List<BrandOption>?,
            val brandName: String?,
            val bonusesProduce: List<BonusesProduce>?,
            val refundType: RefundType?,
            val exchange: String?,
            val accountCode: String?,
            val refundPenalty: Int?,
            val feeRuleId: Int?,
            var isSelected: Boolean
    ) : Serializable {

        data class BrandOption(
                val name: String,
                val groupName: String,
                val chargeable: String,
                val subCode: String?,
                val descr: List<String>?,
                val segmentKeys: List<String>?,
                val ruleRemark: String?

        ) : Serializable

        data class BonusesProduce(
                val value: Int,
                val currency: String

        ) : Serializable

        data class Detail(
                val segments: List<Segment>?,
                val passengerType: String,
                val price: Double?,
                val taxes: Double?,
                val platingCarrier: String?
        ) : Serializable {
            /**
             * A separate type from Route.Leg.Segment that refers to a segment only through the
             * segmentKey string. cabintype is the one non-nullable attribute besides that key.
             */
            data class Segment(
                    val segmentKey: String,
                    val baggageCount: Int?,
                    val carryOnCount: Int?,
                    val cabintype: CabinType,
                    val fareCode: String?,
                    val baggageMaxWeight: Weight?,
                    val carryOnMaxWeight: Weight?
            ) : Serializable
        }
    }

    /**
     * isSelected is mutable here as well and takes part in equality, like the flag on Price.
     */
    data class MatrixTariff(
            val name: String,
            val items: List<Tariff>,
            var isSelected: Boolean
    ) : Serializable {
        data class Tariff(
                val code: String?,
                val groupName: String?,
                val name: String?,
                val value: String?,
                val chargeable: ChargeableType?
        ) : Serializable
    }

    data class Airline(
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
            val cityNameInternational: String,
            val countryCode: String?
    ) : Serializable

    data class City(
            val cityAbbreviation: String,
            val cityName: String,
            val cityNameDativ: String?,
            val cityNameFrom: String?,
            val cityNameIn: String?,
            val cityNameInstrumental: String?,
            val cityNameThrough: String?,
            val cityNameWhere: String?,
            val countryCode: String?
    ) : Serializable

    data class Equipment(
            val equipmentAbbreviation: String,
            val code: String?,
            val nameInternational: String
    ) : Serializable

    /**
     * Only feeRuleId, extraChargePercent, airCollectionMin and the two dates are non-null.
     * carrier, cabinType and both airport lists may be absent.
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

    data class UserInfo(
            val coefficientsExchange: List<CoefficientExchange>,
            val type: String

    ) : Serializable {
        data class CoefficientExchange(
                val value: Double,
                val type: String
        ) : Serializable

    }

    companion object {
        /**
         * EMPTY is a single shared instance built from empty lists and zero counts rather than
         * nulls. As a result, EMPTY.isInner returns true because its airports list is empty, while
         * EMPTY.isToAM returns false.
         */
        val EMPTY = AirPrice("", emptyList(), emptyList(), "", Passengers(0, 0, 0), Route(
                emptyList()
        ), emptyList(), emptyList(), emptyList(), 0, emptyList(), emptyList(), UserInfo(emptyList(), ""), emptyList())
        /**
         * All seven constants are read by isInner, and only the AM constant is also read by
         * isToAM.
         */
        private const val COUNTRY_CODE_RU = "RU"
        private const val COUNTRY_CODE_KRIM = "91"
        private const val COUNTRY_CODE_AB = "AB"
        private const val COUNTRY_CODE_AM = "AM"
        private const val COUNTRY_CODE_BY = "BY"
        private const val COUNTRY_CODE_KZ = "KZ"
        private const val COUNTRY_CODE_KG = "KG"

    }
}
