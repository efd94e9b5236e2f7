/*
 * Serializable error display data: nullable image, title, description and optional ErrorButton.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class ErrorIndication(
    val image: String?,
    val title: String?,
    val description: String?,
    val button: ErrorButton?
) : Serializable
