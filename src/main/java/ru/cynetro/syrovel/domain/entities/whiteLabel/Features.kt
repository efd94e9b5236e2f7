/*
 * Serializable value holding the type, text, url and title strings of a feature.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable

data class Features(
    val type: String,
    val text: String,
    val url: String,
    val title: String
)
    : Serializable
