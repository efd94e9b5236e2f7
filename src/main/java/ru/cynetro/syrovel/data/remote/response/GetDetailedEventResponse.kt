/*
 * Wraps one DetailedEventResponse under the JSON key data.
 */
package ru.cynetro.syrovel.data.remote.response

class GetDetailedEventResponse(
    val data: DetailedEventResponse
) : ModelResponse
