/*
 * Holds the access token, optional refresh token, access key and expiry time. The role is private
 * and is read only through the isCustomer and isGuest checks; the class is open, so it can be
 * subclassed.
 */
package ru.cynetro.syrovel.domain.entities

open class Session(
    val token: String,
    val refreshToken: String?,
    private val role: Role,
    val accessKey: String? = null,
    val expiryTime: Long? = null
) : Entity {

    fun isCustomer() = role == Role.CUSTOMER
    fun isGuest() = role == Role.GUEST

    enum class Role {
        GUEST, CUSTOMER
    }
}
