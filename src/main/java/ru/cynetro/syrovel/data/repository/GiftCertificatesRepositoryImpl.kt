/*
 * Fetches a page of gift certificates with filter and sort options and converts the payload into
 * the domain GiftCertificates through an assembler.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.GiftCertificatesListAssembler
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificates
import ru.cynetro.syrovel.domain.repository.GiftCertificatesRepository

class GiftCertificatesRepositoryImpl(
    private val apiService: SyrovelApiService
) : GiftCertificatesRepository{

    /**
     * All five arguments are passed to the API call unchanged and in the same order, so this
     * repository does no filtering, sorting or paging of its own.
     */
    override fun getGiftCertificates(
        cardFilter: List<Int>,
        sortField: List<String>,
        sortDirection: List<String>,
        page: Int,
        pageSize: Int
    ): Observable<GiftCertificates> = apiService.getGiftCertificates(
        cardFilter,
        sortField,
        sortDirection,
        page,
        pageSize).map {
        GiftCertificatesListAssembler().assembly(it.data)
    }
}
