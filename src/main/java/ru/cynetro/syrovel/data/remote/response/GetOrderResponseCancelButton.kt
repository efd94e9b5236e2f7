/*
 * Nullable cancel-button payload, with one success URL and one cancel URL.
 */
package ru.cynetro.syrovel.data.remote.response

class GetOrderResponseCancelButton(
        val title: String?,
        val url: String?,
        val successUrl: String?,
        val cancelUrl: String?
)
