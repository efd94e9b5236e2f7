/*
 * Pairs nullable verification data with nullable success data; either may be absent.
 */
package ru.cynetro.syrovel.domain.entities

data class VerificationSuccessData(
    val verificationData: VerificationData?,
    val successData: SuccessData?
)
