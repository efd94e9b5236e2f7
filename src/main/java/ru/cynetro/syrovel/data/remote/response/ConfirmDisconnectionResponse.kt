/*
 * Response to a disconnection confirmation, carrying only a boolean status.
 */
package ru.cynetro.syrovel.data.remote.response

class ConfirmDisconnectionResponse(
	val status: Boolean
): ModelResponse
