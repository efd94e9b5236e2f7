/*
 * Holds five required string parameters, none nullable, as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

class SberConfigResponse(
    val clientID: String,
    val scope: String,
    val state: String,
    val nonce: String,
    val responseType: String
) : ModelResponse
