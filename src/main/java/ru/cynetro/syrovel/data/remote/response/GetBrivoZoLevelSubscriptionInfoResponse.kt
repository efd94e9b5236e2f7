/*
 * Gson-mapped response describing a level subscription for display: title, texts, images, a
 * decimal price, free and paid category counts, UI message blocks for a two-step order flow, and
 * an optional existing order with its coupons. Gson fills each property by matching JSON keys to
 * property names, except where @SerializedName supplies a different key.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and does not check Kotlin nullability, so the non-null
 * availableCategories and messages are only guaranteed when the JSON contains them.
 */
data class GetBrivoZoLevelSubscriptionInfoResponse(
    val title: String?,
    val description: String?,
    val rule: String?,
    val image: String?,
    val logo: String?,
    val date: String?,
    val price: Double?,
    val availableCategories: BrivoZoAvailableCategoriesDto,
    val messages: BrivoZoLevelMessagesDto,
    val orderInfo: BrivoZoOrderInfoDto?,
) : ModelResponse {
    data class BrivoZoAvailableCategoriesDto(
        val free: Int?,
        val paid: Int?,
    )

    data class BrivoZoLevelMessagesDto(
        val mainAction: BrivoZoLevelMainActionDto,
        val makeOrder: BrivoZoLevelMakeOrderDto?,
    )

    data class BrivoZoLevelMainActionDto(
        val title: String?,
        val subTitle: String?,
        val buttonTitle: String?,
    )

    data class BrivoZoLevelMakeOrderDto(
        val buttonNextTitle: String?,
        @SerializedName("step1") val stepOne: BrivoZoLevelStepOneDto,
        @SerializedName("step2") val stepTwo: BrivoZoLevelStepTwoDto,
    )

    data class BrivoZoLevelStepOneDto(
        val title: String?,
        val selectBaseTitle: String?,
        val selectBonusesTitle: String?,
        val description: String?,
        val buttonShowCategories: String?,
        val price: String?,
        val errorBalance: String?,
        val selectBaseSubTitle: String?,
        val selectBonusesSubTitle: String?,
    )

    data class BrivoZoLevelStepTwoDto(
        val title: String?,
        val note: String?,
        val checkbox: String?,
        val buttonTitle: String?,
        val textBase: String?,
        val textBonuses: String?,
    )


    /**
     * The order price is an Int, unlike the Double price on the enclosing response.
     */
    data class BrivoZoOrderInfoDto(
        val id: Long?,
        val itemType: String?,
        val price: Int?,
        val preview: String?,
        val title: String?,
        val description: String?,
        val eventDate: String?,
        val additionalFields: BrivoZoAdditionalFieldsDto?,
        val lanbeZaOrder: Boolean?,
    )

    data class BrivoZoAdditionalFieldsDto(
        val couponsData: List<BrivoZoLevelCouponsDataDto>?,
    )

    /**
     * The annotated keys here, such as promocode_end_at and itemName, must match the JSON exactly.
     */
    data class BrivoZoLevelCouponsDataDto(
        @SerializedName("qr") val qrImage: String?,
        @SerializedName("promocode_end_at") val promocodeEndAt: String?,
        @SerializedName("itemName") val itemType: String?,
        val coupon: String?,
        val conditions: List<String>?,
        @SerializedName("where_to_use") val whereToUse: String?,
        @SerializedName("rules") val rulesPdf: String?,
    )
}
