/*
 * Serializable game record with Long ids and dates kept as strings. The description, name and
 * image may be null, and every other field is required.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class Game(
    val id: Long,
    val omniId: Long,
    val description: String?,
    val name: String?,
    val iframe: String,
    val startDate: String,
    val endDate: String,
    val shortDescription: String,
    val authorization: Authorization,
    val image: String?,
    val headImage: String,
    val detailImage: String
): Serializable
