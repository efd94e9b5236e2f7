package ru.cynetro.syrovel.domain.repository

import reactive.Observable
import ru.cynetro.syrovel.domain.entities.player.PlayerTasks

/**
 * Both task filters are Int lists, and the type allows either one to be empty.
 */
interface PlayerRepository {

    /**
     * @param categoryIds - Передается в каком формате IDшники вы хотите получить задания
     *
     * @param types - Типы заданий
     * */
    fun getPlayerTasks(
        categoryIds: List<Int>,
        types: List<Int>
    ): Observable<PlayerTasks>
}
