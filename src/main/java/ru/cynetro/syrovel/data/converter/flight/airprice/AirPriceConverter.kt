/*
 * Builds one domain fare price from an AirPriceDto, and uses the apiMethodDescriptor given by the
 * Converter base only as context for the asApiMandatory checks. Each required field is read
 * through asApiMandatory with its API field name, while optional fields are copied as they are or
 * mapped behind a safe call, so a null optional list or object stays null. Cabin and refund enums
 * are handed to CabinTypeConverter and RefundTypeConverter. The details and brandOptions lists
 * drop null elements with filterNotNull before mapping, while the bonuses list is mapped without
 * that filter. totalPrice is read as a double and rounded to an int, so 1234.4 becomes 1234,
 * whereas taxes stays a double.
 */
package ru.cynetro.syrovel.data.converter.flight.airprice

import kotlin.math.roundToInt
import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.converter.flight.CabinTypeConverter
import ru.cynetro.syrovel.data.converter.flight.RefundTypeConverter
import ru.cynetro.syrovel.data.remote.dto.flight.airprice.AirPriceDto
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.travel.flight.Weight

/**
 * Преобразование только из [AirPriceDto] в [AirPrice.Price]
 */
object AirPriceConverter : Converter<AirPriceDto, AirPrice.Price>(
    { apiMethodDescriptor, source ->
        AirPrice.Price(
            key = source.key.asApiMandatory("key", apiMethodDescriptor),
            totalPrice = source.totalPrice.asApiMandatory("totalPrice", apiMethodDescriptor)
                .toDouble()
                .roundToInt(),
            taxes = source.taxes.asApiMandatory("taxes", apiMethodDescriptor).toDouble(),
            details = source.details?.filterNotNull()?.map {
                // A detail keeps segments null when the DTO has none. Inside each segment only
                // segmentKey and cabinType are checked through asApiMandatory, and cabinType is
                // converted by CabinTypeConverter before that check, so a missing cabin type is
                // reported as cabinType. baggageMaxWeight and carryOnMaxWeight are optional, but
                // once either object is present its value and unit are both required, and both
                // objects report them under the same names value and unit. The weight value goes
                // through toInt() with no rounding step. passengerType is required here, while
                // price, taxes and platingCarrier pass through unchecked.
                AirPrice.Price.Detail(
                    segments = it.segments?.map { airPriceSegmentDto ->
                        AirPrice.Price.Detail.Segment(
                            segmentKey = airPriceSegmentDto.segmentKey.asApiMandatory("segmentKey", apiMethodDescriptor),
                            baggageCount = airPriceSegmentDto.baggageCount,
                            carryOnCount = airPriceSegmentDto.carryOnCount,
                            cabintype = airPriceSegmentDto.cabinType?.let { airPriceSegmentDtoCabinType -> CabinTypeConverter.convertFromDto(airPriceSegmentDtoCabinType) }
                                .asApiMandatory("cabinType", apiMethodDescriptor),
                            fareCode = airPriceSegmentDto.fareCode,
                            baggageMaxWeight = airPriceSegmentDto.baggageMaxWeight?.let { weightDto ->
                                Weight(
                                    value = weightDto.value.asApiMandatory("value", apiMethodDescriptor).toInt(),
                                    unit = weightDto.unit.asApiMandatory("unit", apiMethodDescriptor)
                                )
                            },
                            carryOnMaxWeight = airPriceSegmentDto.carryOnMaxWeight?.let { weightDto ->
                                Weight(
                                    value = weightDto.value.asApiMandatory("value", apiMethodDescriptor).toInt(),
                                    unit = weightDto.unit.asApiMandatory("unit", apiMethodDescriptor)
                                )
                            }
                        )
                    },
                    passengerType = it.passengerType.asApiMandatory("passengerType", apiMethodDescriptor),
                    price = it.price,
                    taxes = it.taxes,
                    platingCarrier = it.platingCarrier
                )
            },
            isFeeAllowed = source.isFeeAllowed,
            brandOptions = source.brandOptions?.filterNotNull()?.map {
                // name, groupName and chargeable are required. subCode passes through, and the
                // remaining fields pass through and may be null.
                AirPrice.Price.BrandOption(
                    name = it.name.asApiMandatory("name", apiMethodDescriptor),
                    groupName = it.groupName.asApiMandatory("groupName", apiMethodDescriptor),
                    chargeable = it.chargeable.asApiMandatory("chargeable", apiMethodDescriptor),
                    subCode = it.subCode,
                    descr = it.descr,
                    segmentKeys = it.segmentKeys,
                    ruleRemark = it.ruleRemark
                )
            },
            brandName = source.brandName,
            bonusesProduce = source.bonuses?.map {
                // Bonus value goes through toInt() and is not rounded, unlike totalPrice above,
                // where roundToInt turns 99.5 into 100. Every price built here gets isSelected set
                // to false.
                AirPrice.Price.BonusesProduce(
                    value = it.value.asApiMandatory("value", apiMethodDescriptor).toInt(),
                    currency = it.currency.asApiMandatory("currency", apiMethodDescriptor)
                )
            },
            refundType = source.refundTypeDto?.let { refundTypeDto -> RefundTypeConverter.convertFromDto(refundTypeDto) },
            exchange = source.exchange,
            accountCode = source.accountCode,
            refundPenalty = source.refundPenalty,
            feeRuleId = source.feeRuleId,
            isSelected = false
        )
    }
)
