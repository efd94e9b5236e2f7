/*
 * Groups the old password, the new password and the newPassword_confirmation string into one
 * value.
 */
package ru.cynetro.syrovel.data.remote.request.ecoSystem

data class ChangePasswordESRequest(
    val oldPassword: String,
    val newPassword: String,
    val newPassword_confirmation: String
)
