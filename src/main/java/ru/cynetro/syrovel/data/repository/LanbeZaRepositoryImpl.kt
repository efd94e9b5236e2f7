/*
 * Fetches one page of LanbeZa blocks for a tab, with filter ids and sort fields, and maps the
 * response into a LanbeZaBlockStruct.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.asBlockStruct
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockStruct
import ru.cynetro.syrovel.domain.repository.LanbeZaRepository

class LanbeZaRepositoryImpl(private val apiService: SyrovelApiService) : LanbeZaRepository {
    override fun getLanbeZaBlocks(
        tab: String,
        filters: List<Int>,
        fieldSort: List<String>,
        directionSort: List<String>,
        page: Int,
        size: Int
    ): Observable<LanbeZaBlockStruct> {
        // Arguments pass through in the same order, and asBlockStruct does all of the conversion.
        return apiService.getLanbeZaBlocks(
            tab,
            filters,
            fieldSort,
            directionSort,
            page,
            size
        )
            .map { response -> response.asBlockStruct() }
    }
}
