/*
 * Wraps a single boolean status in an immutable data class.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ChangePushesAgreementStatusESRequest(
    val status:Boolean
)
