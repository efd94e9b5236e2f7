/*
 * Converts one keyed aircraft equipment entry into AirPrice.Equipment, with the map key as its
 * first field.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.EquipmentDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * The code field passes through as given. A null nameInternational raises ConvertException naming
 * the API method descriptor.
 */
object AirPriceEquipmentConverter : MapConverter<EquipmentDto, AirPrice.Equipment>(
    fromDto = { apiMeth, key, equip ->
        AirPrice.Equipment(
            key,
            equip.code,
            equip.nameInternational.asApiMandatory(
                "nameInternational", apiMeth
            )
        )
    }
)
