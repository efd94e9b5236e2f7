package ru.cynetro.syrovel.data.converter.flight.airprice

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.converter.flight.CabinTypeConverter
import ru.cynetro.syrovel.data.remote.dto.flight.FeeRuleDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * Преобразование только из [FeeRuleDto] в [AirPrice.FeeRule]
 */
object AirPriceFeeRuleConverter : Converter<FeeRuleDto, AirPrice.FeeRule>(
    { apiMethodDescriptor, source ->
        AirPrice.FeeRule(
            feeRuleId = source.feeRuleId.asApiMandatory("feeRuleId", apiMethodDescriptor).toInt(),
            carrier = source.carrier,
            cabinType = source.cabinType?.let { cabinTypeDto -> CabinTypeConverter.convertFromDto(cabinTypeDto) },
            extraChargePercent = source.extraChargePercent.asApiMandatory("extraChargePercent", apiMethodDescriptor)
                .toDouble(),
            airCollectionMin = source.airCollectionMin.asApiMandatory("airCollectionMin", apiMethodDescriptor)
                .toDouble(),
            startDate = source.startDate.asApiMandatory("startDate", apiMethodDescriptor),
            endDate = source.endDate.asApiMandatory("endDate", apiMethodDescriptor),
            airportFrom = source.airportFrom,
            airportTo = source.airportTo
        )
    }
)
