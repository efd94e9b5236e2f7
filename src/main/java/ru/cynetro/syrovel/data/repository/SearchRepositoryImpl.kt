/*
 * Turns search API replies into domain objects. getSearchFilterList forwards a page type and
 * returns the filter list from the reply's data. search sends the query text, type and filter ids,
 * removes the response envelope, and rebuilds each group of results as domain entities. Any group
 * missing from the reply becomes an empty list.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Partner
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType
import ru.cynetro.syrovel.domain.repository.SearchRepository

/**
 * Holds nothing but the injected API service; all reshaping of replies happens inside the Rx map
 * operators.
 */
class SearchRepositoryImpl(
    private val apiService: SyrovelApiService
) : SearchRepository {
    /**
     * The searchFilter value is passed through as returned, with no per-item mapping and no
     * empty-list fallback, unlike the filters group built in search.
     */
    override fun getSearchFilterList(pageType: String): Observable<List<Search.Filter>> {
        return apiService.getSearchSectionsList(pageType)
            .map { data ->
                data.data.searchFilter
            }
    }

    /**
     * request, type and filterId reach the service unchanged; only the reply is reshaped.
     */
    override fun search(
        request: String,
        type: String,
        filterId: List<String>
    ): Observable<Search> {
        // The first map removes the response envelope. The second builds one Search whose six
        // groups each fall back to emptyList() when the reply omits them, so no group in the
        // result is null.
        return apiService.search(request, type, filterId)
            .map { it.data }
            .map { data ->
                data.run {
                    // Search partners fill only id, image, name and description, and leave
                    // preview, phone, website and addresses null. A coupon with a null sectionId
                    // gets categoryId 0L. A lanbeza item whose type matches no
                    // OfferBlockType.type, or is null, becomes UNKNOWN. Its null description
                    // becomes "" and its null sectionId becomes 0L.
                    Search(
                        partners = partners?.map { partner ->
                            Partner(
                                id = partner.id.toLong(),
                                preview = null,
                                image = partner.image,
                                name = partner.name,
                                phone = null,
                                website = null,
                                addresses = null,
                                description = partner.description
                            )
                        } ?: emptyList(),
                        offers = offers?.map { offer ->
                            Offer(
                                id = offer.id.toLong(),
                                title = offer.title,
                                image = offer.image,
                                partnerName = offer.partnerName
                            )
                        } ?: emptyList(),
                        certificates = certificates?.map { certificate ->
                            Search.Certificate(
                                id = certificate.id.toLong(),
                                title = certificate.title,
                                price = certificate.price,
                                image = certificate.image,
                                partnerName = certificate.partnerName,
                                payments = certificate.payments
                            )
                        } ?: emptyList(),
                        coupons = coupons?.map { coupon ->
                            Search.Coupon(
                                id = coupon.id.toLong(),
                                categoryId = coupon.sectionId?.toLong() ?: 0L,
                                image = coupon.image,
                                title = coupon.title,
                                price = coupon.price
                            )
                        } ?: emptyList(),
                        lanbeZa = lanbeza?.map { lanbeZa ->
                            Search.LanbeZa(
                                id = lanbeZa.id.toLong(),
                                title = lanbeZa.title,
                                isLanbeZa = lanbeZa.isLanbeZa,
                                price = lanbeZa.price,
                                type = OfferBlockType.values().firstOrNull { it.type == lanbeZa.type } ?: OfferBlockType.UNKNOWN,
                                description = lanbeZa.description ?: "",
                                image = lanbeZa.image,
                                sectionId = lanbeZa.sectionId?.toLong() ?: 0L,
                                partnerName = lanbeZa.partnerName,
                                labels = lanbeZa.labels
                            )
                        } ?: emptyList(),

                        filters = filters?.map { filter ->
                            Search.Filter(
                                id = filter.id,
                                title = filter.title
                            )
                        } ?: emptyList()
                    )
                }
            }
    }

}
