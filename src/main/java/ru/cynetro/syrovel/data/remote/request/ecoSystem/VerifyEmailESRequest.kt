/*
 * Wraps the newEmail string in an immutable data class.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class VerifyEmailESRequest(
    val newEmail:String
)
