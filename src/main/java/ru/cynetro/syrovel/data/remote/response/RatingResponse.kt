/*
 * Reduces a rating reply to one non-nullable boolean status.
 */
package ru.cynetro.syrovel.data.remote.response

data class RatingResponse(
    val status: Boolean
) : ModelResponse
