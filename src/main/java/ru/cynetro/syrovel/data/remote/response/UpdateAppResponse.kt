/*
 * Response with non-null type and url strings, marked as ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class UpdateAppResponse(
    val type: String,
    val url: String
) : ModelResponse
