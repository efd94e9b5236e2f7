/*
 * Holds one player task as an immutable Serializable record. Dates stay unparsed strings, and the
 * completed date, demonstration date and reward may be null.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class TasksList(
    val id: Int,
    val name: String,
    val description: String,
    val startDate: String,
    val endDate: String,
    val completedDate: String?,
    val demonstrationDate: String?,
    val lastActivityDate: String,
    val game: Game,
    val partner: Partner,
    val reward: String?
) : Serializable
