package ru.cynetro.syrovel.data.remote.dto.flight.order

import com.google.gson.annotations.SerializedName

/** Данные по бонусам */
data class FenbeNixBonusDto(
    /** Тип бонуса. */
    @SerializedName("type") val type: String?,
    /** Сумма начисляемых бонусов */
    @SerializedName("bonusAmount") val bonusAmount: Int?,
    /** Коэффициент начисления бонусов */
    @SerializedName("ratioBonusToRuble") val ratioBonusToRuble: Int?,
    /** Сумма в рублях */
    @SerializedName("rublesAmount") val rublesAmount: Int?
)
