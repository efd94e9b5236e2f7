/*
 * Builds the repository request for a page of gift certificates. It fills in defaults for any
 * filter or sort list left null in Params and passes limit and offset through unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.giftCertificates

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificates
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesSort
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.GiftCertificatesRepository

class GetGiftCertificatesUseCase(
    private val giftCertificatesRepository: GiftCertificatesRepository
) : UseCase<GetGiftCertificatesUseCase.Params, GiftCertificates>() {

    override fun createObservable(params: Params?): Observable<GiftCertificates> {
        val requiredParams = params ?: throw IllegalStateException("GetGiftCertificatesUseCase.Params must not be null")
        // Only null is replaced, so an explicit empty list reaches the repository as empty. For
        // example, Params(null, null, null, 20, 0) becomes empty filters, a one-item PRICE_ASC
        // field sort, a one-item ASC direction, limit 20 and offset 0.
        return giftCertificatesRepository.getGiftCertificates(
            requiredParams.filters ?: emptyList(),
            requiredParams.fieldSort?: listOf(GiftCertificatesSort.FieldsSort.PRICE_ASC.type),
            requiredParams.directionSort ?: listOf(GiftCertificatesSort.DirectionSort.ASC.type),
            requiredParams.limit,
            requiredParams.offset
        )
    }

    data class Params(
        val filters: List<Int>?,
        val fieldSort: List<String>?,
        val directionSort: List<String>?,
        val limit: Int,
        val offset: Int
    )
}
