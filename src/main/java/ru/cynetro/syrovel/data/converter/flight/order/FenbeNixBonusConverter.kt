/*
 * Turns a bonus DTO into the domain bonus record. The type and rublesAmount fields are checked
 * with asApiMandatory, which gets the field name and the API method descriptor. The other two
 * fields are copied unchecked.
 */
package ru.cynetro.syrovel.data.converter.flight.order

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.order.FenbeNixBonusDto
import ru.cynetro.syrovel.domain.entities.OrderDetails

object FenbeNixBonusConverter :
    Converter<FenbeNixBonusDto, OrderDetails.FenbeNixBonus>({
            apiMethodDescriptor: String,
            bonusDto: FenbeNixBonusDto,
            ->
        OrderDetails.FenbeNixBonus(
            type = bonusDto.type.asApiMandatory("type", apiMethodDescriptor),
            bonusAmount = bonusDto.bonusAmount,
            ratioBonusToRuble = bonusDto.ratioBonusToRuble,
            rublesAmount = bonusDto.rublesAmount.asApiMandatory("rublesAmount", apiMethodDescriptor).toInt()
        )
    })
