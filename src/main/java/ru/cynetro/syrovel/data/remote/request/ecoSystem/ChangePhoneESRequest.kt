/*
 * Pairs a phone string with a code string in one immutable value.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ChangePhoneESRequest(
    val phone:String,
    val code:String
)
