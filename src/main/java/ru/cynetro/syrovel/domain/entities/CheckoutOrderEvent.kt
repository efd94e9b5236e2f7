/*
 * Plain value with product and variant names, quantity and total price.
 */
package ru.cynetro.syrovel.domain.entities

data class CheckoutOrderEvent(
        val productName: String?,
        val quantity: Int,
        val totalPrice: Int,
        val nameVariant: String?
)
