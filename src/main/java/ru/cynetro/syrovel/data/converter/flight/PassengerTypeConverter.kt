/*
 * Maps the DTO passenger category to the domain PassengerType; ADULT, CHILD and INFANT each keep
 * their name.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.PassengerTypeDto
import ru.cynetro.syrovel.domain.entities.PassengerType

object PassengerTypeConverter : SimpleConverter<PassengerTypeDto, PassengerType>({
    /**
     * There is no else branch, so the mapping must stay complete for this to compile.
     */
    when (it) {
        PassengerTypeDto.ADULT -> PassengerType.ADULT
        PassengerTypeDto.CHILD -> PassengerType.CHILD
        PassengerTypeDto.INFANT -> PassengerType.INFANT
    }
})
