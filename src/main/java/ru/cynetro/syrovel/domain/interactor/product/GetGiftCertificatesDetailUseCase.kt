/*
 * Use case that loads the detail of one gift certificate. It takes the certificate id from Params
 * and returns the repository's Observable for that id.
 */
package ru.cynetro.syrovel.domain.interactor.product

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.GiftCertificateDetailRepository

class GetGiftCertificatesDetailUseCase(
    private val giftCertificateDetailRepository: GiftCertificateDetailRepository
) : UseCase<GetGiftCertificatesDetailUseCase.Params, GiftCertificateDetail>() {

    override fun createObservable(params: Params?): Observable<GiftCertificateDetail> {
        // Null params throw IllegalStateException synchronously, at creation, rather than arriving
        // at subscribers as onError.
        return if (params == null) throw IllegalStateException("GetGiftCertificatesDetailUseCase.Params must not be null")
        else
            giftCertificateDetailRepository.getGiftCertificateDetail(params.sertId)
    }

    data class Params(
        val sertId: String
    )
}
