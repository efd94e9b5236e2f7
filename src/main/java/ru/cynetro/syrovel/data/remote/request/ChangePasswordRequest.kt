/*
 * Request body with the old password and the new password entered twice.
 */
package ru.cynetro.syrovel.data.remote.request

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String,
    val newPassword_confirmation: String
)
