package ru.cynetro.syrovel.data.remote.dto.flight.insurance

import sa.c_2

/**
 * Every field is non-null; dateOfBirth is kept as a String.
 */
data class InsurancePassengerDto(
    @c_2("passengerId")
    val passengerId: Int,
    @c_2("dateOfBirth")
    val dateOfBirth: String,
    @c_2("firstName")
    val firstName: String,
    @c_2("lastName")
    val lastName: String
)
