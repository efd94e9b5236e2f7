/*
 * Maps the DTO itinerary type to the domain ItineraryType; SINGLE, COMPLEX and ROUND_TRIP each
 * keep their name.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.ItineraryTypeDto
import ru.cynetro.syrovel.domain.entities.ItineraryType

object ItineraryTypeConverter : SimpleConverter<ItineraryTypeDto, ItineraryType>({
    /**
     * Without an else branch, a new ItineraryTypeDto constant breaks compilation here instead of
     * being passed over silently.
     */
    when (it) {
        ItineraryTypeDto.SINGLE -> ItineraryType.SINGLE
        ItineraryTypeDto.COMPLEX -> ItineraryType.COMPLEX
        ItineraryTypeDto.ROUND_TRIP -> ItineraryType.ROUND_TRIP
    }
})
