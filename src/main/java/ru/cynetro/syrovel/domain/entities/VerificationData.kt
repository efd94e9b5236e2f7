/*
 * Wraps one Long timeout value in an immutable data class.
 */
package ru.cynetro.syrovel.domain.entities

data class VerificationData(
    val timeout: Long
)
