/*
 * Registration body: identity, phone, birthday, device ID, and consent flags for SMS and the
 * privacy policy.
 */
package ru.cynetro.syrovel.data.remote.request

data class RegistrationRequest(
    val personalId: String,
    val phone: String,
    val birthday: String,
    val enableSmsNotifications: Boolean,
    val agreeWithPrivacyPolicy: Boolean,
    val deviceId: String
)
