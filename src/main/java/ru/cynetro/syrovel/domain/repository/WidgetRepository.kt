/*
 * Loads one page of widget blocks with their block info, and the for-you block structure by id.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import kotlin.Pair
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
import ru.cynetro.syrovel.domain.entities.mainBlocks.BlockInfo
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockStruct

interface WidgetRepository {

    /**
     * Emits a Kotlin Pair whose first holds the page's blocks and whose second holds the
     * BlockInfo.
     */
    fun getWidget(
        id: String,
        widgetId: WidgetId,
        ids: List<Int>,
        page: Int,
        pageSize: Int,
    ): Observable<Pair<List<Block>, BlockInfo>>

    fun getForYouBlocks(
        id: String
    ): Observable<MainBlockStruct>
}
