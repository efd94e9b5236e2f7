/*
 * Holds one insured person's id, birth date and names, and is Serializable because Insurance,
 * which keeps it in members, is.
 */
package ru.cynetro.syrovel.domain.entities.travel.insurance

import java.io.Serializable
import java.time.LocalDate

data class InsurancePassenger(
    val passengerId: Int,

    val dateOfBirth: LocalDate,
    val firstName: String,
    val lastName: String,
    val middleName: String
)
    : Serializable
