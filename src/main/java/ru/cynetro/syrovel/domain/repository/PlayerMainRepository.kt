/*
 * Emits player main info from one argument-free Observable call.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.playerMain.PlayerMainInfo

interface PlayerMainRepository {

    fun getPlayerMainInfo(
    ): Observable<PlayerMainInfo>

}
