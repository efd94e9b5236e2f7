/*
 * Serializable registration details: personal id, phone, birth date as a string and an agreement
 * flag.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class RegistrationData(
    val personalId: String,
    val phone: String,
    val birthDate: String,
    val agreement: Boolean
) : Serializable
