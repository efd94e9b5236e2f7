/*
 * Pairs a password-restore verification token with its expiry time, stored as a Long.
 */
package ru.cynetro.syrovel.domain.entities

data class RestorePasswordData(
    val verificationToken: String,
    val expiryTime: Long
) : Entity
