/*
 * Bundles a nullable session with nullable verification data; either may be absent.
 */
package ru.cynetro.syrovel.domain.entities

data class VerificationDataAndSession(
    val session: Session?,
    val verificationData: VerificationData?
)
