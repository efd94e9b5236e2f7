/*
 * Response model whose only field, link, may be null.
 */
package ru.cynetro.syrovel.data.remote.response

data class ContinueSpasibomaniaResponse(
    val link: String?
) : ModelResponse
