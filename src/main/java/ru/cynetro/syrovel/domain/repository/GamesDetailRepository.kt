package ru.cynetro.syrovel.domain.repository

import ie.k_2

import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame

interface GamesDetailRepository {

    /**
     * Returns every player game in one list, with no paging.
     */
    fun getAllGame(): k_2<List<PlayerGame>>
}
