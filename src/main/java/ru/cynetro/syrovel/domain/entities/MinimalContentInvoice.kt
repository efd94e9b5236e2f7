/*
 * Invoice data with four required strings; equality compares all four.
 */
package ru.cynetro.syrovel.domain.entities

data class MinimalContentInvoice(
    val orderId: String,

    val description: String,

    val stringDate: String,

    val buttonName: String
    ) : BaseInvoice()
