/*
 * Holds an optional reward, tooltip and Game. Every field is nullable, so any may be absent.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class Games(
    val reward: Double?,
    val tooltip: String?,
    val game: Game?
): Serializable
