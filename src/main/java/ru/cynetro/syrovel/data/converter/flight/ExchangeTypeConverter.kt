/*
 * Maps the DTO exchange condition to the domain ExchangeType constant by constant, with the same
 * three names on both sides.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.ExchangeTypeDto
import ru.cynetro.syrovel.domain.entities.ExchangeType

object ExchangeTypeConverter : SimpleConverter<ExchangeTypeDto, ExchangeType>({
    /**
     * There is no else branch, so every ExchangeTypeDto constant must appear here for this to
     * compile.
     */
    when (it) {
        ExchangeTypeDto.CHANGEABLE -> ExchangeType.CHANGEABLE
        ExchangeTypeDto.NO_CHANGEABLE -> ExchangeType.NO_CHANGEABLE
        ExchangeTypeDto.CHANGEABLE_WITH_EXTRA_PAY -> ExchangeType.CHANGEABLE_WITH_EXTRA_PAY
    }
})
