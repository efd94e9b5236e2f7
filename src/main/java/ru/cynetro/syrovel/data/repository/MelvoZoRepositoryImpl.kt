/*
 * Serves MelvoZo data from the API, either a section listing or one goods entry by id, and
 * converts each to a domain model with asModel.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsDetails
import ru.cynetro.syrovel.domain.entities.melvoZo.MelvoZo
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository

class MelvoZoRepositoryImpl(
    private val apiService: SyrovelApiService
): MelvoZoRepository {

    override fun getDataForMelvoZo(section: String): Observable<MelvoZo> = apiService.getMelvoZo(section)
        .map { it.data.asModel() }

    /**
     * Unlike the section call, this converts the whole details response rather than its data
     * field.
     */
    override fun getDataForMelvoZoDetails(id: Long): Observable<GoodsDetails> = apiService.getMelvoZoDetails(id)
        .map { it.asModel() }

}
