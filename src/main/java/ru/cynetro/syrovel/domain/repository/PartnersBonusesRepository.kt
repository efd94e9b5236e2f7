/*
 * Groups partner and bonus operations behind RxJava Observables: bonus packs and their details,
 * partner sections, offers, partner lists, filter counts and popular partners, plus one write,
 * subscribePartnersOffersDetails. Packs, offers and partner details use Long ids, while sections
 * and list filters use Strings.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.PopularPartner
import ru.cynetro.syrovel.domain.entities.BonusPack
import ru.cynetro.syrovel.domain.entities.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.PartnersSection
import ru.cynetro.syrovel.domain.entities.PartnersSectionDetails
import ru.cynetro.syrovel.domain.entities.partners.OffersList
import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferSectionData
import ru.cynetro.syrovel.domain.entities.partners.PartnerFilterCount
import ru.cynetro.syrovel.domain.entities.partners.PartnerList

interface PartnersBonusesRepository {
    fun getPartnersBonusesPacks(): Observable<List<BonusPack>>

    fun getPartnersBonusesPacksDetails(
        id: Long
    ): Observable<BonusPacksDetails>

    fun getPartnersSectionsList(): Observable<List<PartnersSection>>

    /**
     * Limit goes before offset. Callers supply every argument, because none of them has a default;
     * a null searchQuery sends no search.
     */
    fun getPartnersSectionDetails(
        sectionId: String,
        limit: Int,
        offset: Int,
        isConsume: Int,
        isProduce: Int,
        searchQuery: String?,
    ): Observable<PartnersSectionDetails>

    /**
     * isForKz has no default, so every caller must pick it for each offer request.
     */
    fun getPartnersOffersDetails(
        id: Long,
        isForKz: Boolean
    ): Observable<Offer>

    /**
     * Sends an action string for one offer along with a contact email and phone, and emits a
     * Boolean result.
     */
    fun subscribePartnersOffersDetails(
        id: Long,
        action: String,
        email: String,
        phone: String
    ): Observable<Boolean>

    fun getPartnerAndOffer(): Observable<List<PartnerAndOfferSectionData>>

    /**
     * query, sort and ids are non-null, so callers pass empty values rather than null.
     */
    fun getPartnerList(
        page: Int,
        pageSize: Int,
        query: String,
        sort: String,
        ids: List<String>,
    ): Observable<List<PartnerList>>

    /**
     * Counts partners for the given ids and offer types; both lists are required.
     */
    fun getFilterCount(
        ids: List<String>,
        offerType: List<String>,
    ): Observable<PartnerFilterCount>

    fun getPartnerDetails(id: Long): Observable<PartnerDetails>


    fun getOffersList(): Observable<List<OffersList>>

    fun getPopularPartners(): Observable<List<PopularPartner>>
}
