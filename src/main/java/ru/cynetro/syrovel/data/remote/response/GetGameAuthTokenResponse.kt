/*
 * Game auth token payload with its game id, timestamp and checksum.
 */
package ru.cynetro.syrovel.data.remote.response

data class GetGameAuthTokenResponse(
    val gameId: String,
    val token: String,
    val timestamp: Int,
    val checksum: String
) : ModelResponse
