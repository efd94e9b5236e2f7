/*
 * Immutable BaseInvoice subtype bundling display texts, order number, total price, expiration date
 * and a level category type.
 */
package ru.cynetro.syrovel.domain.entities

data class BrivoZoPromocodeInvoice(
    val topTitle : String,
    val orderNumber: String,
    val totalPrice: Number,
    val youPromocode : String,
    val buttonTitle : String,
    val subTitle : String,
    val text : String,
    val expirationDate : String ,
    val coupon : String?,
    val categoryType : BrivoZoLevelCategories.Type,
    val sentEmailText : String
): BaseInvoice()
