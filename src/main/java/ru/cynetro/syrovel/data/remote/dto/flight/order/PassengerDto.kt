package ru.cynetro.syrovel.data.remote.dto.flight.order

import java.time.LocalDate
import ru.cynetro.syrovel.data.remote.dto.flight.DocumentTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.GenderDto
import ru.cynetro.syrovel.data.remote.dto.flight.PassengerTypeDto
import sa.c_2

/**
 * Every field is nullable, so any of them may be absent. Property names do not always match their
 * paired strings: passId goes with "passenger_id", while passengerId goes with "id", which makes
 * the two easy to swap. male is paired with "isMale" but is typed as GenderDto, not Boolean.
 * ticketNumbers and tickets are separate lists, and nothing here keeps their lengths or order in
 * step.
 */
data class PassengerDto(
    /** системный id пассажира */
    @c_2("passenger_id") val passId: Int?,
    /** id связки пассажира и брони */
    @c_2("airbooking_id") val airbookingId: Int?,
    /** Служебный идентификатор пассажира */
    @c_2("id") val passengerId: Int?,
    /** Тип пассажира */
    @c_2("type") val passengerType: PassengerTypeDto?,
    /** Дата рождения */
    @c_2("dateOfBirth") val dateOfBirth: LocalDate?,
    /** Имя пассажира */
    @c_2("firstName") val firstName: String?,
    /** Фамилия пассажира */
    @c_2("lastName") val lastName: String?,
    /** Отчество пассажира (если есть) */
    @c_2("middleName") val middleName: String?,
    /** Имя в транслитерации */
    @c_2("firstNameTransliteration") val firstNameTransliteration: String?,
    /** Фамилия в транслитерации */
    @c_2("lastNameTransliteration") val lastNameTransliteration: String?,
    /** Отчество в транслитерации */
    @c_2("middleNameTransliteration") val middleNameTransliteration: String?,
    /** Электронная почта */
    @c_2("email") val email: String?,
    /** Телефон */
    @c_2("phone") val phone: String?,
    /** Пол пассажира */
    @c_2("isMale") val male: GenderDto?,
    /** Тип документа пассажира */
    @c_2("documentType") val documentType: DocumentTypeDto?,
    /** Номер документа */
    @c_2("documentNumber") val documentNumber: String?,
    /** Серия документа (если есть) */
    @c_2("documentSeries") val documentSeries: String?,
    /** Срок действия документа */
    @c_2("documentExpirationDate") val documentExpirationDate: LocalDate?,
    /** Код страны, выдавшей документ */
    @c_2("documentIssuerCountryCode") val documentIssuerCountryCode: String?,
    /** Код страны гражданства */
    @c_2("citizenshipCountryCode") val citizenshipCountryCode: String?,
    /** Номера билетов */
    @c_2("ticketNumbers") val ticketNumbers: List<String>?,
    /** Билеты */
    @c_2("tickets") val tickets: List<TicketDto>?,
)
