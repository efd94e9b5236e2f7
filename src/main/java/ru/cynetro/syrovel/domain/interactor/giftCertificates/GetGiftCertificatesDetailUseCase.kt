/*
 * Turns a certificate id into the repository's stream of one gift certificate's detail.
 * createObservable unwraps the Params and hands sertId to the repository unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.giftCertificates

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.GiftCertificateDetailRepository

class GetGiftCertificatesDetailUseCase(
    private val giftCertificateDetailRepository: GiftCertificateDetailRepository
) : UseCase<GetGiftCertificatesDetailUseCase.Params, GiftCertificateDetail>() {

    override fun createObservable(params: GetGiftCertificatesDetailUseCase.Params?): Observable<GiftCertificateDetail> {
        // A null Params fails here with IllegalStateException, before the repository is ever
        // called.
        val requiredParams = params ?: throw IllegalStateException("GetGiftCertificatesDetailUseCase.Params must not be null")
        return giftCertificateDetailRepository.getGiftCertificateDetail( requiredParams.sertId)
    }

    data class Params(val sertId: String)
}
