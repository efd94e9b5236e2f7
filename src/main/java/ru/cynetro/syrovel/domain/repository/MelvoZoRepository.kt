/*
 * Loads MelvoZo data by a String id and goods details by a Long id.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsDetails
import ru.cynetro.syrovel.domain.entities.melvoZo.MelvoZo

interface MelvoZoRepository {

    fun getDataForMelvoZo(id: String): Observable<MelvoZo>

    fun getDataForMelvoZoDetails(id: Long): Observable<GoodsDetails>
}
