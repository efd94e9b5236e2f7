/*
 * Holds, as immutable values with no logic, what one subscription level shows: its texts, images,
 * price, base and bonus category counts, the texts for a two-step ordering flow, and an optional
 * existing order with its coupons. Nested types reach each other only through properties:
 * orderInfo and messages.makeOrder may be null.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import java.util.Date

/**
 * price here is a Double while BrivoZoOrderInfo.price is an Int; converting between them can
 * lose the fraction.
 */
data class BrivoZoLevelSubscriptionInfo(
    val title: String,
    val description: String,
    val rule: String,
    val image: String,
    val logo: String,
    val date: String,
    val price: Double,
    val availableCategories: BrivoZoAvailableCategories,
    val messages: BrivoZoLevelMessages,
    val orderInfo: BrivoZoOrderInfo?
) : Entity {
    /**
     * Both counts are plain Ints with no range check, so zero or negative values pass through as
     * given.
     */
    data class BrivoZoAvailableCategories(
        val base: Int,
        val bonuses: Int
    )

    /**
     * mainAction is always required, while makeOrder may be null, so the step texts can be absent.
     */
    data class BrivoZoLevelMessages(
        val mainAction: BrivoZoLevelMainAction,
        val makeOrder: BrivoZoLevelMakeOrder?
    )

    data class BrivoZoLevelMainAction(
        val title: String,
        val subTitle: String,
        val buttonTitle: String
    )

    data class BrivoZoLevelMakeOrder(
        val buttonNextTitle: String,
        val stepOne: BrivoZoLevelStepOne,
        val stepTwo: BrivoZoLevelStepTwo
    )

    /**
     * Of the nested types only this one and BrivoZoLevelStepTwo implement Serializable.
     */
    data class BrivoZoLevelStepOne(
        val title: String,
        val selectBaseTitle: String,
        val selectBonusesTitle: String,
        val description: String,
        val buttonShowCategories: String,
        val price: String,
        val errorBalance: String,
        val selectBaseSubTitle: String,
        val selectBonusesSubTitle: String
    ) : Serializable

    data class BrivoZoLevelStepTwo(
        val title: String,
        val note: String,
        val checkbox: String,
        val buttonTitle: String,
        val textBase: String,
        val textBonuses: String
    ) : Serializable

    /**
     * copy() is shallow, so a copied order shares the same mutable Date instance.
     */
    data class BrivoZoOrderInfo(
        val id: Long,
        val itemType: OrderPreviewType,
        val price: Int,
        val preview: String,
        val title: String,
        val description: String,
        val eventDate: Date,
        val additionalFields: BrivoZoAdditionalFields,
        val lanbeZaOrder: Boolean
    )

    data class BrivoZoAdditionalFields(
        val couponsData: List<BrivoZoLevelCouponsData>
    )

    /**
     * The conditions list is taken as given, so it may be empty.
     */
    data class BrivoZoLevelCouponsData(
        val qrImage: String,
        val promocodeEndAt: String,
        val coupon: String,
        val conditions: List<String>,
        val whereToUse: String,
        val rulesPdf: String
    )
}
