/*
 * Maps one entry of an EquipmentDto map to Flight.Equipments: the map key becomes the
 * abbreviation, and the DTO value supplies the code and the international name.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.EquipmentDto
import ru.cynetro.syrovel.domain.entities.Flight

/**
 * Only nameInternational goes through asApiMandatory; code is passed across as is, without that
 * step.
 */
object AirSearchEquipmentConverter :
    MapConverter<EquipmentDto, Flight.Equipments>({ apiMethodDescriptor, key, value ->
        Flight.Equipments(
            equipmentAbbreviation = key,
            code = value.code,
            nameInternational = value.nameInternational.asApiMandatory(
                "nameInternational",
                apiMethodDescriptor
            )
        )
    })
