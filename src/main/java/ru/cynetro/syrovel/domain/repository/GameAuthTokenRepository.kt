package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.player.GameAuthToken

interface GameAuthTokenRepository {

    /**
     * Tokens are requested per game, keyed by its Int id.
     */
    fun getGameAuthToken(gameId: Int): k_2<GameAuthToken>
}
