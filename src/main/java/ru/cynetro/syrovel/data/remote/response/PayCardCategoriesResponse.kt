/*
 * Wraps a response body whose only field, messages, is untyped and nullable.
 */
package ru.cynetro.syrovel.data.remote.response

data class PayCardCategoriesResponse(
    val messages: Any?
)
