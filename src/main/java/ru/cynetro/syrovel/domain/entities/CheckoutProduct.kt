/*
 * Serializable checkout data for one order: price, texts, payments and analytics parameters.
 * Callers must give orderId, price and appmetricaOrderParams, while type defaults to
 * ProductType.UNKNOWN.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class CheckoutProduct(
        val orderId: String,
        val giftId: String? = null,
        val quantity: Int? = null,
        val price: Number,
        val type: ProductType? = ProductType.UNKNOWN,
        val description: String?,
        val detailImage: String?,
        val customerEmail: String?,
        val rules: String?,
        val oferta: String?,
        val writeOffRules: String?,
        val payments: Payments?,
        val appmetricaOrderParams: AppmetricaOrderParams,
) : Serializable
