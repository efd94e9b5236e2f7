/*
 * Builds AirPrice.Passengers from the DTO's adult, child and infant counts, each passed through
 * asApiMandatory under its own field name.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.Converter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.PassengersDto
import ru.cynetro.syrovel.domain.entities.AirPrice

/**
 * Each count calls toInt() on what asApiMandatory returns, not on the raw DTO field, so the domain
 * counts are Ints.
 */
object PassengersConverter :
    Converter<PassengersDto, AirPrice.Passengers>({ apiMethodDescriptor, passenger ->
        AirPrice.Passengers(
            adult = passenger.adult.asApiMandatory("adult", apiMethodDescriptor).toInt(),
            child = passenger.child.asApiMandatory("child", apiMethodDescriptor).toInt(),
            infant = passenger.infant.asApiMandatory("infant", apiMethodDescriptor).toInt()
        )
    })
