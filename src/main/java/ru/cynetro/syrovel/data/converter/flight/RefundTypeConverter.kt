/*
 * Maps each remote refund-type constant one-to-one onto the same-named domain constant, and
 * supplies only the DTO-to-domain direction.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.RefundTypeDto
import ru.cynetro.syrovel.domain.entities.RefundType

/**
 * Преобразование только из [RefundTypeDto] в [RefundType]
 */
object RefundTypeConverter : SimpleConverter<RefundTypeDto, RefundType>(
    fromDto = { dto ->
        when (dto) {
            // With no else branch, a new DTO constant won't compile until it is given a mapping
            // here.
            RefundTypeDto.NO_REFUNDABLE -> RefundType.NO_REFUNDABLE
            RefundTypeDto.REFUNDABLE -> RefundType.REFUNDABLE
            RefundTypeDto.REFUNDABLE_WITH_PENALTY -> RefundType.REFUNDABLE_WITH_PENALTY
        }
    }
)
