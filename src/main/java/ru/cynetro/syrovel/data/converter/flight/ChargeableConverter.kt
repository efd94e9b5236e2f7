/*
 * Maps each ChargeableTypeDto constant to the domain ChargeableType constant of the same name;
 * MatrixTariffConverter uses it for tariff items that carry a chargeable field.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.ChargeableTypeDto
import ru.cynetro.syrovel.domain.entities.ChargeableType

object ChargeableConverter : SimpleConverter<ChargeableTypeDto, ChargeableType>({
    /**
     * UNKNOWN is passed through as its own domain value rather than being turned into null.
     */
    when (it) {
        ChargeableTypeDto.POSITIVE -> ChargeableType.POSITIVE
        ChargeableTypeDto.NEGATIVE -> ChargeableType.NEGATIVE
        ChargeableTypeDto.PAID -> ChargeableType.PAID
        ChargeableTypeDto.UNKNOWN -> ChargeableType.UNKNOWN
    }
})
