/*
 * Pairs a reward category id with its display name.
 */
package ru.cynetro.syrovel.domain.entities.player.prizes

import java.io.Serializable

data class ReceiveType(val id: Long, val name: String) : Serializable
