/*
 * Serializable value pairing an id and code with a Features list.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable

data class Received(
    val id: String,
    val code: String,
    val features: List<Features>
): Serializable
