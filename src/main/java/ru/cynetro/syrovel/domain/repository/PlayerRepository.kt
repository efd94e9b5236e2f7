package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.PlayerMain
import ru.cynetro.syrovel.domain.entities.player.PlayerGame
import ru.cynetro.syrovel.domain.entities.player.PlayerTasks

/**
 * Both task filters are Int lists; either one may be empty or null.
 */
interface PlayerRepository {

    /**
     * @param categoryIds - Передается в каком формате IDшники вы хотите получить задания
     *
     * @param types - Типы заданий
     * */
    fun getPlayerTasks(
        categoryIds: List<Int>?,
        types: List<Int>?
    ): Observable<PlayerTasks>

    fun getPlayerGames(): Observable<List<PlayerGame>>

    fun getPlayerMain(): Observable<PlayerMain>
}
