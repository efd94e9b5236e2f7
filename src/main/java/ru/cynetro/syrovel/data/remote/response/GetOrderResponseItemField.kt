/*
 * Holds one key and value, either possibly null, from an order item.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetOrderResponseItemField(
    val key: String?,
    val value: String?
)
