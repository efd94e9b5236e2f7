/*
 * Serializable description of one game entry that nests an Authorization beside its own iframe
 * string and image fields.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

/**
 * omniId, description, both dates and attempts may be null, and every other field, including
 * authorization, is required; dates stay raw strings.
 */
data class GamesList(
    val id: Int,
    val omniId: Int?,
    val name: String,
    val description: String?,
    val startDate: String?,
    val endDate: String?,
    val authorization: Authorization,
    val iframe: String,
    val image: String,
    val attempts: Int?,
    val players: Int,
    val headImage: String,
    val detailImage: String
) :Serializable
