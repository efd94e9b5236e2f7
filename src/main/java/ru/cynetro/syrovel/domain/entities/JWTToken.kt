/*
 * Token claims; getTtlInMillis subtracts issuedAt from expiryDate, e.g. 4000 minus 1000 gives
 * 3000.
 */
package ru.cynetro.syrovel.domain.entities

data class JWTToken(
    val issuer: String,
    val subject: String,
    val issuedAt: Long,
    val expiryDate: Long
) {
    fun getTtlInMillis(): Long = expiryDate - issuedAt
}
