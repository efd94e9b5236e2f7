package ru.cynetro.syrovel.data.repository

import ie.k_2
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsDetails
import ru.cynetro.syrovel.domain.entities.melvoZo.MelvoZo
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository

class MelvoZoRepositoryImpl(
    private val apiService: SyrovelApiService
): MelvoZoRepository {

    /**
     * Here asModel is called on the response's data field.
     */
    override fun getDataForMelvoZo(section: String): k_2<MelvoZo> = apiService.getMelvoZo(section)
        .g0 { it.data.asModel() }

    /**
     * Unlike the section call, asModel is called on the whole details response, not on a data
     * field.
     */
    override fun getDataForMelvoZoDetails(id: Long): k_2<GoodsDetails> = apiService.getMelvoZoDetails(id)
        .g0 { it.asModel() }

}
