package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

/**
 * The prize category a group of available rewards belongs to.
 */
data class Category(val id: Long, val name: String)
    : Serializable
