package ru.cynetro.syrovel.data.remote.dto.flight.order

import java.time.LocalDate
import ru.cynetro.syrovel.data.remote.dto.flight.DocumentTypeDto
import ru.cynetro.syrovel.data.remote.dto.flight.GenderDto
import ru.cynetro.syrovel.data.remote.dto.flight.PassengerTypeDto
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any of them may be absent. Property names do not always match their
 * paired strings: passId goes with "passenger_id", while passengerId goes with "id", which makes
 * the two easy to swap. male is paired with "isMale" but is typed as GenderDto, not Boolean.
 * ticketNumbers and tickets are separate lists, and nothing here keeps their lengths or order in
 * step.
 */
data class PassengerDto(
    /** системный id пассажира */
    @SerializedName("passenger_id") val passId: Int?,
    /** id связки пассажира и брони */
    @SerializedName("airbooking_id") val airbookingId: Int?,
    /** Служебный идентификатор пассажира */
    @SerializedName("id") val passengerId: Int?,
    /** Тип пассажира */
    @SerializedName("type") val passengerType: PassengerTypeDto?,
    /** Дата рождения */
    @SerializedName("dateOfBirth") val dateOfBirth: LocalDate?,
    /** Имя пассажира */
    @SerializedName("firstName") val firstName: String?,
    /** Фамилия пассажира */
    @SerializedName("lastName") val lastName: String?,
    /** Отчество пассажира (если есть) */
    @SerializedName("middleName") val middleName: String?,
    /** Имя в транслитерации */
    @SerializedName("firstNameTransliteration") val firstNameTransliteration: String?,
    /** Фамилия в транслитерации */
    @SerializedName("lastNameTransliteration") val lastNameTransliteration: String?,
    /** Отчество в транслитерации */
    @SerializedName("middleNameTransliteration") val middleNameTransliteration: String?,
    /** Электронная почта */
    @SerializedName("email") val email: String?,
    /** Телефон */
    @SerializedName("phone") val phone: String?,
    /** Пол пассажира */
    @SerializedName("isMale") val male: GenderDto?,
    /** Тип документа пассажира */
    @SerializedName("documentType") val documentType: DocumentTypeDto?,
    /** Номер документа */
    @SerializedName("documentNumber") val documentNumber: String?,
    /** Серия документа (если есть) */
    @SerializedName("documentSeries") val documentSeries: String?,
    /** Срок действия документа */
    @SerializedName("documentExpirationDate") val documentExpirationDate: LocalDate?,
    /** Код страны, выдавшей документ */
    @SerializedName("documentIssuerCountryCode") val documentIssuerCountryCode: String?,
    /** Код страны гражданства */
    @SerializedName("citizenshipCountryCode") val citizenshipCountryCode: String?,
    /** Номера билетов */
    @SerializedName("ticketNumbers") val ticketNumbers: List<String>?,
    /** Билеты */
    @SerializedName("tickets") val tickets: List<TicketDto>?,
)
