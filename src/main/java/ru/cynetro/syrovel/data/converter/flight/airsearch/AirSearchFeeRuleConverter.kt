/*
 * Maps a fee-rule DTO to the domain Flight.FeeRule. It checks feeRuleId, extraChargePercent,
 * airCollectionMin, startDate and endDate through asApiMandatory, and copies carrier and both
 * airports unchecked.
 */
package ru.cynetro.syrovel.data.converter.flight.airsearch

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.converter.flight.CabinTypeConverter
import ru.cynetro.syrovel.data.remote.dto.flight.FeeRuleDto
import ru.cynetro.syrovel.domain.entities.Flight

/**
 * The cabin type goes through CabinTypeConverter only when present, so a missing one stays null.
 * The numeric fields are checked first and then narrowed: feeRuleId to Int and the two amounts to
 * Double.
 */
object AirSearchFeeRuleConverter : Converter<FeeRuleDto, Flight.FeeRule>({ apiMethodDescriptor, item ->
    Flight.FeeRule(
        feeRuleId = item.feeRuleId.asApiMandatory("feeRuleId", apiMethodDescriptor).toInt(),
        carrier = item.carrier,
        cabinType = item.cabinType?.run { CabinTypeConverter.convertFromDto(this) },
        extraChargePercent = item.extraChargePercent.asApiMandatory("extraChargePercent", apiMethodDescriptor).toDouble(),
        airCollectionMin = item.airCollectionMin.asApiMandatory("airCollectionMin", apiMethodDescriptor).toDouble(),
        startDate = item.startDate.asApiMandatory("startDate", apiMethodDescriptor),
        endDate = item.endDate.asApiMandatory("endDate", apiMethodDescriptor),
        airportFrom = item.airportFrom,
        airportTo = item.airportTo
    )
})
