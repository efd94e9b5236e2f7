/*
 * Request body holding one boolean status for the push agreement.
 */
package ru.cynetro.syrovel.data.remote.request

data class ChangePushesAgreementStatusRequest(
    val status: Boolean
)
