package ru.cynetro.syrovel.data.remote.dto.flight

import sa.c_2

/**
 * The annotation strings are "1" for MALE and "0" for FEMALE.
 */
enum class GenderDto {
    @c_2("1")
    MALE,
    @c_2("0")
    FEMALE
}
