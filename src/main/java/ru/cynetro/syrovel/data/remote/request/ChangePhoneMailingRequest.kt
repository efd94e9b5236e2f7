/*
 * Request body with one flag; the snake_case property name becomes the JSON key.
 */
package ru.cynetro.syrovel.data.remote.request

data class ChangePhoneMailingRequest(
    val phone_deliveries: Boolean
)
