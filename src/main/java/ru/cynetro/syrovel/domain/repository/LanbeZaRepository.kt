/*
 * Requests one page of LanbeZa blocks for a device class, narrowed by banner ids, widget names and
 * collection names.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockStruct

interface LanbeZaRepository {

    fun getLanbeZaBlocks(
        deviceClass: String,
        banners: List<Int>,
        widgets: List<String>,
        collections: List<String>,
        page: Int,
        pageSize: Int,
    ): Observable<LanbeZaBlockStruct>
}
