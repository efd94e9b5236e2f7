/*
 * Builds a domain Flight.Price from an air-search price DTO in one nested expression. It handles
 * the top-level fields first, then the route's legs and their segments, then baggage weights,
 * bonuses, refund type and alternative price keys. Every required field is checked by
 * asApiMandatory with the same apiMethodDescriptor, so a missing value is reported under its field
 * name for the calling method. Optional fields are copied as they are or take a default when
 * absent.
 */
package ru.cynetro.syrovel.data.converter.flight.airsearch

import java.time.Duration
import java.time.LocalTime
import kotlin.math.roundToInt
import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.converter.flight.RefundTypeConverter
import ru.cynetro.syrovel.data.remote.dto.flight.airsearch.AirSearchPriceDto
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.travel.flight.Weight

/**
 * The price is rounded to whole units, so a price of 1234.5 becomes 1235. isFeeAllowed falls back
 * to false when absent.
 */
object AirSearchPriceConverter : Converter<AirSearchPriceDto, Flight.Price>({ apiMethodDescriptor, item ->
    Flight.Price(
        aviaClientWayId = item.aviaClientWayId ?: "",
        key = item.key.asApiMandatory("key", apiMethodDescriptor),
        value = item.key.asApiMandatory("key", apiMethodDescriptor),
        price = item.price.asApiMandatory("price", apiMethodDescriptor).toDouble().roundToInt(),
        seatsCount = item.seatsCount,
        route = item.routeDto?.legs?.run {
            // The null-safe chain yields null when either routeDto or its legs are missing, and
            // that null reaches asApiMandatory under the name route, so both cases are reported
            // alike. A segment's flightTime is parsed as a time of day and measured from midnight,
            // so "02:35" gives a duration of 2 hours 35 minutes. Departure and arrival are checked
            // under the names dateDeparture and dateArrival.
            Flight.Price.Route(
                legs = map { leg ->
                    Flight.Price.Legs(
                        segments = leg.segments.asApiMandatory("segments", apiMethodDescriptor).map { segment ->
                            Flight.Price.Legs.Segment(
                                key = segment.key.asApiMandatory("key", apiMethodDescriptor),
                                origin = segment.origin.asApiMandatory("origin", apiMethodDescriptor),
                                destination = segment.destination.asApiMandatory("destination", apiMethodDescriptor),
                                departureDateTime = segment.departureDateTime.asApiMandatory("dateDeparture", apiMethodDescriptor),
                                arrivalDateTime = segment.arrivalDateTime.asApiMandatory("dateArrival", apiMethodDescriptor),
                                carrier = segment.carrier.asApiMandatory("carrier", apiMethodDescriptor),
                                operationCarrier = segment.carrierOperating,
                                flightNumber = segment.flightNumber.asApiMandatory("flightNumber", apiMethodDescriptor),
                                flightNumberOperating = segment.flightNumberOperating,
                                equipment = segment.equipment,
                                duration = Duration.between(LocalTime.MIN, LocalTime.parse(segment.flightTime))
                            )
                        }
                    )
                }
            )
        }.asApiMandatory("route", apiMethodDescriptor),
        cacheKey = item.cacheKey.asApiMandatory("cacheKey", apiMethodDescriptor),
        baggageCount = item.baggageCount,
        carryOnCount = item.carryOnCount,
        accountCode = item.accountCode,
        maxWeightBaggage = item.baggageMaxWeight?.run {
            // A missing baggage weight object leaves maxWeightBaggage null. Once the object is
            // present, both its value and its unit are required.
            Weight(
                value = value.asApiMandatory("value", apiMethodDescriptor).toInt(),
                unit = unit.asApiMandatory("unit", apiMethodDescriptor)
            )
        },
        maxWeightCarryOn = item.carryOnMaxWeight?.run {
            Weight(
                value = value.asApiMandatory("value", apiMethodDescriptor).toInt(),
                unit = unit.asApiMandatory("unit", apiMethodDescriptor)
            )
        },
        bonusesProduce = item.bonusesProduce?.map {
            // A null bonus list stays null and an empty one maps to an empty list. The
            // alternativePrice below is built in every case and holds two null keys when
            // alternativePrices is absent.
            Flight.Price.Bonus(
                value = it.value.asApiMandatory("value", apiMethodDescriptor).toInt(),
                currency = it.currency.asApiMandatory("currency", apiMethodDescriptor)
            )
        },
        refundType = item.isRefund?.run { RefundTypeConverter.convertFromDto(this) },
        labels = item.labels,
        travelTimeLegs = item.travelTimeLegs,
        providerId = item.providerId.asApiMandatory("providerId", apiMethodDescriptor).toInt(),
        isFeeAllowed = item.isFeeAllowed ?: false,
        feeRuleId = item.feeRuleId,
        alternativePrice = Flight.Price.AlternativePrice(
            lowerPriceKey = item.alternativePrices?.lowerPriceKey,
            higherPriceKey = item.alternativePrices?.higherPriceKey
        )
    )
})
