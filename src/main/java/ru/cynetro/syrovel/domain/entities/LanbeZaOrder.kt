/*
 * Wraps a nullable generated-file coupon belonging to an order.
 */
package ru.cynetro.syrovel.domain.entities

data class LanbeZaOrder(
    val generatedFiles: Product.GeneratedFileCoupon?
)
