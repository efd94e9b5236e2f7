/*
 * Describes one player game; every field is nullable, and the dates and image are plain strings.
 */
package ru.cynetro.syrovel.domain.entities.player

data class PlayerGame(
    val id: Int?,
    val name: String?,
    val description: String?,
    val startDate: String?,
    val endDate: String?,
    val iframe: String?,
    val counter: GameCounter?,
    val image: String?
)
