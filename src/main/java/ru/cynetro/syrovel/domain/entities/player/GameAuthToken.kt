/*
 * Serializable holder for a game id, token, integer timestamp and checksum.
 */
package ru.cynetro.syrovel.domain.entities.player

import java.io.Serializable

data class GameAuthToken(
        val gameId: String,
        val token: String,
        val timestamp: Int,
        val checksum: String
) : Serializable
