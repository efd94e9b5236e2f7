/*
 * Serializable value pairing a title with its text.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

data class RateHelp(
    val title: String,
    val text: String
) : Serializable
