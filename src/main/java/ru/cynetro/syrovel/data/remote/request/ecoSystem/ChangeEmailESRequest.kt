/*
 * Pairs an email string with a code string in one immutable value.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ChangeEmailESRequest(
    val email:String,
    val code:String
)
