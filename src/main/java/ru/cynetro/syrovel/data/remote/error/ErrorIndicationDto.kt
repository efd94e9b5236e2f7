/*
 * Optional image, title, description and button shown with an API error.
 */
package ru.cynetro.syrovel.data.remote.error

data class ErrorIndicationDto(
    val image: String?,
    val title: String?,
    val description: String?,
    val button: ErrorButtonDto?
)
