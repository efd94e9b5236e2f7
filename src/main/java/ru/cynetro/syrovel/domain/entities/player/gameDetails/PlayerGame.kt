/*
 * Gathers a game's details for a player, linking its authorization, optional counter and rewards,
 * with text, dates and images all nullable.
 */
package ru.cynetro.syrovel.domain.entities.player.gameDetails

import ru.cynetro.syrovel.domain.entities.player.GameCounter
import ru.cynetro.syrovel.domain.entities.player.playerMain.Authorization

/**
 * Only id, authorization and rewards are required, and dates stay as strings, so callers must
 * handle nulls and any date parsing.
 */
data class PlayerGame(
    val id: Int,
    val omniId: Int?,
    val name: String?,
    val description: String?,
    val startDate: String?,
    val endDate: String?,
    val iframe: String?,
    val authorization: Authorization,
    val counter: GameCounter?,
    val image: String?,
    val headImage: String?,
    val detailImage: String?,
    val shortDescription: String?,
    val rewards: GameRewards,
    val fulldescription2:String?
)
