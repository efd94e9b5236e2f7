package ru.cynetro.syrovel.domain.interactor.giftCertificates

import ie.k_2

import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.GiftCertificateDetailRepository

class GetGiftCertificatesDetailUseCase(
    private val giftCertificateDetailRepository: GiftCertificateDetailRepository
) : UseCase<GetGiftCertificatesDetailUseCase.Params, GiftCertificateDetail>() {

    override fun createObservable(params: GetGiftCertificatesDetailUseCase.Params?): k_2<GiftCertificateDetail> {
        // Params are mandatory here. A null value throws IllegalStateException instead of
        // requesting a detail without a certificate id.
        val requiredParams = params ?: throw IllegalStateException("GetGiftCertificatesDetailUseCase.Params must not be null")
        return k_2.adapt(giftCertificateDetailRepository.getGiftCertificateDetail( requiredParams.sertId))
    }

    data class Params(val sertId: String)
}
