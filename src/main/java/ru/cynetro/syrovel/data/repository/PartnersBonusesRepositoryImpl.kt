package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.response.asModel
import ru.cynetro.syrovel.data.remote.response.toModel
import ru.cynetro.syrovel.domain.entities.BonusPack
import ru.cynetro.syrovel.domain.entities.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.PartnersSection
import ru.cynetro.syrovel.domain.entities.PartnersSectionDetails
import ru.cynetro.syrovel.domain.entities.PopularPartner
import ru.cynetro.syrovel.domain.entities.partners.OffersList
import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferSectionData
import ru.cynetro.syrovel.domain.entities.partners.PartnerFilterCount
import ru.cynetro.syrovel.domain.entities.partners.PartnerList
import ru.cynetro.syrovel.domain.repository.PartnersBonusesRepository

/**
 * The API service is the only dependency and the only state, so calls are independent and can be
 * made in any order.
 */
class PartnersBonusesRepositoryImpl(private val apiService: SyrovelApiService) : PartnersBonusesRepository {


    override fun getPartnersBonusesPacks(): Observable<List<BonusPack>> {
        return apiService.getPartnersBonusesPacks().map { it.data.bonusPacks }
    }

    override fun getPartnersBonusesPacksDetails(id: Long): Observable<BonusPacksDetails> {
        return apiService.getPartnersBonusesPacksDetails(id).map { it.data.bonusPacksDetails }
    }


    /**
     * The flag selects the endpoint: false uses the partner offers call and true uses the bank
     * product call. Both results are read through data.offer, so callers get an Offer either way.
     */
    override fun getPartnersOffersDetails(id: Long, isBankProduct: Boolean): Observable<Offer> {
        return if (!isBankProduct)
            apiService.getPartnersOffersDetails(id).map { it.data.offer }
        else
            apiService.getBankProductDetails(id).map { it.data.offer }
    }

    override fun getPartnersSectionsList(): Observable<List<PartnersSection>> {
        return apiService.getPartnersSectionsList().map { it.data.getPartnersSection() }
    }

    override fun subscribePartnersOffersDetails(globalId: Long, email: String, birthday: String, phone: String): Observable<Boolean> {
        // The result comes from isSuccessfulResult on the whole response rather than from a data
        // field, so the stream emits one Boolean per response.
        return apiService.subscribePartnersOffersDetails(globalId,email,birthday,phone).map { it.isSuccessfulResult() }
    }

    override fun getPartnersSectionDetails(
            sectionId: String,
            offset: Int,
            limit: Int,
            minPercent: Int,
            maxPercent: Int,
            sort: String?
    ): Observable<PartnersSectionDetails> {
        // The nullable sort goes to the API unchanged; offset and limit page through the section's
        // partners.
        return apiService.getPartnersSectionDetails(sectionId, offset, limit, minPercent, maxPercent, sort).map { it.data.toDomain() }
    }

    override fun getFilterCount(sectionId: List<String>, percentAccrual: List<String>): Observable<PartnerFilterCount> {
        // Both filter lists are forwarded unchanged; the count comes from asModel on the response
        // data.
        return apiService.getPartnersCount(sectionId,percentAccrual).map {
            it.data.asModel()
        }
    }

    override fun getPartnerDetails(id: Long): Observable<PartnerDetails> {
        return apiService.getPartnerDetails(id).map {
            it.data.getPartnerDetails()
        }
    }

    override fun getOffersList(): Observable<List<OffersList>> {
        return apiService.getOffersList().map {
            // The inner it shadows the outer response and is each list element, converted one by
            // one; an empty data list yields an empty result.
            it.data.map {
                it.asModel()
            }
        }
    }

    override fun getPartnerList(offset: Int, limit: Int, percentPay: String, percentAccrual: String, sectionId: List<String>): Observable<List<PartnerList>> {
        // Paging and filter arguments go to the API as given, and each element of data is
        // converted with toModel.
        return apiService.getPartnerList(offset,limit,percentPay,percentAccrual,sectionId).map {
            it.data.map {
                it.toModel()
            }}
    }

    override fun getPartnerAndOffer(): Observable<List<PartnerAndOfferSectionData>> {
        return apiService.getOfferAndPartnerSection().map {
            it.data.map {
                it.asModel()
            }
        }
    }

    /**
     * The server API has no popular-partners call, so there are none to show: an empty list.
     */
    override fun getPopularPartners(): Observable<List<PopularPartner>> = Observable.just(emptyList())
}
