/*
 * Wraps the newPhone string in an immutable data class.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class VerifyPhoneESRequest(
    val newPhone:String
)
