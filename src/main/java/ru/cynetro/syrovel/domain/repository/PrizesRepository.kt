/*
 * Loads prize categories as Rewards from the given offset; no page size is passed.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.prizes.Rewards

interface PrizesRepository {

    fun getPrizeCategories(
        offset: Int
    ): Observable<Rewards>

}
