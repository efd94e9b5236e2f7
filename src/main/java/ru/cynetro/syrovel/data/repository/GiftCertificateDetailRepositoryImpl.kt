/*
 * Requests one gift certificate's details by its id string and turns the API payload into a
 * GiftCertificateDetail through an assembler.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.GiftCertificateDetailAssembler
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.cynetro.syrovel.domain.repository.GiftCertificateDetailRepository

class GiftCertificateDetailRepositoryImpl(
    private val apiService: SyrovelApiService
) : GiftCertificateDetailRepository {

    override fun getGiftCertificateDetail(sertId: String): Observable<GiftCertificateDetail> =
        apiService.getGiftCertificateDetail(sertId).map {
            // A new assembler is created for each emitted response, and only the data field is
            // passed to it.
            GiftCertificateDetailAssembler().assembly(it.data)

        }


}
