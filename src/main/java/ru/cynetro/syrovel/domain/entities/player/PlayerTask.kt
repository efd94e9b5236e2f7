/*
 * Holds one task's details with every field nullable and dates kept as raw strings; Serializable
 * lets instances go through Java serialization.
 */
package ru.cynetro.syrovel.domain.entities.player

import java.io.Serializable

data class PlayerTask(
    val id: Int?,
    val name: String?,
    val description: String?,
    val startDate: String?,
    val endDate: String?,
    val game: GameObject?,
    val partner: PartnerObject?,
    val reward: String?,
    val completedDate: String?,
    val demonstrationDate: String?,
) : Serializable
