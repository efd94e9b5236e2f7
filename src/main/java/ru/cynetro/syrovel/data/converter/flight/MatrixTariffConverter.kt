/*
 * Builds an AirPrice.MatrixTariff from its DTO: the name and the item list go through
 * asApiMandatory, and each item becomes a Tariff. A Tariff takes its chargeable type from
 * ChargeableConverter, or else from matching its text value. The last constructor argument is
 * always false.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.MatrixTariffDto
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.ChargeableType

object MatrixTariffConverter :
    Converter<MatrixTariffDto, AirPrice.MatrixTariff>({ apiMethodDescriptor, matrix ->
        AirPrice.MatrixTariff(
            name = matrix.name.asApiMandatory("name", apiMethodDescriptor),
            items = matrix.items?.map {
                // A null chargeable field gives null here without calling the converter; a null
                // items list skips the map and reaches asApiMandatory as null.
                val chargeable = it.chargeable?.let(ChargeableConverter::convertFromDto)
                // Fall back to the textual value when no chargeable type is given
                val matchType = when (it.value) {
                    "Есть" -> ChargeableType.POSITIVE
                    "Нет" -> ChargeableType.NEGATIVE
                    "Платно" -> ChargeableType.PAID
                    else -> null
                }

                // The DTO chargeable type wins over matchType. With chargeable UNKNOWN and value
                // "Есть", the result stays UNKNOWN; with a null chargeable, "Платно" gives PAID,
                // and any unlisted text gives null.
                AirPrice.MatrixTariff.Tariff(
                    code = it.code,
                    groupName = it.groupName,
                    name = it.name,
                    value = it.value,
                    chargeable = chargeable ?: matchType
                )
            }.asApiMandatory("items", apiMethodDescriptor),
            false
        )
    })
