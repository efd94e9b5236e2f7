/*
 * Turns a GenderDto into the domain Gender through SimpleConverter, mapping MALE and FEMALE one to
 * one.
 */
package ru.cynetro.syrovel.data.converter.flight

import ru.cynetro.syrovel.data.converter.SimpleConverter
import ru.cynetro.syrovel.data.remote.dto.flight.GenderDto
import ru.cynetro.syrovel.domain.entities.travel.flight.Gender

object GenderConverter : SimpleConverter<GenderDto, Gender>({
    when (it) {
        GenderDto.MALE -> Gender.MALE
        GenderDto.FEMALE -> Gender.FEMALE
    }
})
