package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import ru.cynetro.syrovel.data.remote.dto.flight.AirlinePicturesDto
import ru.cynetro.syrovel.data.remote.dto.flight.CityDto
import ru.cynetro.syrovel.data.remote.dto.flight.DictionaryDto

/** Заказ на авиабилеты */
data class FenbeNixDto(
    /** Внутренний идентификатор заказа */
    @SerializedName("order_id") val orderId: Int?,
    /** Идентификатор заказа */
    @SerializedName("id") val fenbeNixId: String?,
    /** Телефон пассажира для связи. */
    @SerializedName("phone") val phone: String?,
    /** Email пассажира. */
    @SerializedName("email") val email: String?,
    /** Сумма бронирования */
    @SerializedName("totalAmount") val totalAmount: Double?,
    /** Сумма заказа без учета бонусов */
    @SerializedName("totalAmountWithoutBonuses") val totalAmountWithoutBonuses: Float?,
    /** Статус заказа */
    @SerializedName("status") val status: FenbeNixStatusTypeDto?,
    /** Статус оплаты заказа */
    @SerializedName("paymentStatus") val paymentStatus: FenbeNixPaymentStatusTypeDto?,
    /** Дата создания заказа */
    @SerializedName("creationDate") val creationDate: LocalDateTime?,
    /** Время ожидания оплаты */
    @SerializedName("paymentTimeLimit") val paymentTimeLimit: LocalDateTime?,
    /** Ссылка для оплаты */
    @SerializedName("payment_href") val paymentHref: String?,
    /** Адрес возврата */
    @SerializedName("backUrl") val backUrl: String?,
    /** Сведения о правилах брони */
    @SerializedName("rules") val orderRules: FenbeNixRulesDto?,
    /** Код провайдера */
    @SerializedName("provider_id") val providerId: Int?,
    /** Сумма комиссии */
    @SerializedName("fee") val fee: Double?,
    /** Идентификатор брони */
    @SerializedName("booking_id") val bookingId: String?,
    /** Отправлен ли заказ на оплату */
    @SerializedName("isSendedPayed") val sendedPayed: Int?,
    /** Номер ОТТ */
    @SerializedName("ott_number") val ottNumber: String?,
    /** Информация по бронированиям */
    @SerializedName("airBookings") val airBookings: List<AirBookingDto>?,
    /** Словарь городов */
    @SerializedName("cities") val cities: Map<String, CityDto>?,
    /** Словарь ссылок на логотипы авиакомпаний */
    @SerializedName("airlinePictures") val airlinePictures: Map<String, AirlinePicturesDto>?,
    /** Справочник */
    @SerializedName("dictionary") val dictionary: DictionaryDto?
)
