/*
 * Personal and identity-document details entered for one passenger; only patronym and document
 * expiration date may be null, every other field must be given.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.time.LocalDate

import ru.cynetro.syrovel.domain.entities.PassengerType

data class PassengerInput(
    val type: PassengerType,
    val name: String,
    val surname: String,
    val patronym: String?,
    val birthday: LocalDate,
    val gender: Gender,
    val citizenship: Country,
    val document: DocumentType,
    val documentSeries: String,
    val documentNumber: String,
    val documentExpirationDate: LocalDate?
)
