/*
 * Immutable BaseInvoice subtype holding an order id, description, a date kept as text and a button
 * label.
 */
package ru.cynetro.syrovel.domain.entities

data class BrivoZoInvoice(
    val orderId: String,
    val description: String,
    val stringDate: String,
    val buttonName: String
) : BaseInvoice()
