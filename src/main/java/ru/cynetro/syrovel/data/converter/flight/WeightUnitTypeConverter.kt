/*
 * Maps the remote weight unit, kilograms or pounds, onto the matching domain unit, and supplies
 * only the DTO-to-domain direction.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.WeightUnitTypeDto
import ru.cynetro.syrovel.domain.entities.WeightUnitType

/**
 * Преобразование только из [WeightUnitTypeDto] в [WeightUnitType]
 */
object WeightUnitTypeConverter : SimpleConverter<WeightUnitTypeDto, WeightUnitType>(
    fromDto = { dto ->
        when (dto) {
            // Only the unit label is mapped, and no kilogram-pound arithmetic happens here.
            WeightUnitTypeDto.KG -> WeightUnitType.KG
            WeightUnitTypeDto.LB -> WeightUnitType.LB
        }
    }
)
