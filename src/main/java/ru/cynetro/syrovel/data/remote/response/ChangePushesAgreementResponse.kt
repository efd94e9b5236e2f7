/*
 * Reports a status string together with an optional list of messages that may be null.
 */
package ru.cynetro.syrovel.data.remote.response

data class ChangePushesAgreementResponse(val status: String, val messages: List<String>?) :
    ModelResponse
