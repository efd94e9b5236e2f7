/*
 * Serializable record of an authorization version number and its iframe string.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class Authorization(
    val version: Int,
    val iframe: String
): Serializable
