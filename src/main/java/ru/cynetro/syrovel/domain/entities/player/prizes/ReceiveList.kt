/*
 * Describes one reward entry: image, numeric type, optional texts, promocode, level, category and
 * discounts, plus a required games list.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class ReceiveList(
    val image: String, val type: Long, val name: String?,
    val description: String?, val promocode: Promocode?, val level: Level?=null,val category:ReceiveType?=null,val discount:List<Discount>?=null,val games:List<Games>
) : Serializable
