/*
 * Holds a nullable title, URL and code, used for an item's barcode.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetOrderResponseItemUrl(
    val title: String?,
    val url: String?,
    val code: String?
)
