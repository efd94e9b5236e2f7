/*
 * Wraps a non-null list of strings as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

data class EventVenueDatesResponse(
    val list: List<String>
) : ModelResponse
