/*
 * Adapts the partners API service to the domain repository. Each method forwards its arguments to
 * one matching service call and maps each emitted response to a domain value taken from that
 * response. Apart from the injected service, no state is held, and the returned Observables pass
 * the service's errors and scheduling through unchanged.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

class PartnersESRepositoryImpl(private val apiService: SyrovelApiService) : PartnersESRepository {

    override fun getPartnerDetails(id: Long): Observable<PartnerDetails> {
        return apiService.getPartnerDetailsES(id).map {
            it.data.partnerDetails
        }
    }

    override fun getPartnersBonusesPacks(): Observable<List<BonusPack>> {
        return apiService.getPartnersBonusesPacksES().map {
            it.data.bonusPacks
        }
    }

    override fun getPartnersBonusesPacksDetails(id: Long): Observable<BonusPacksDetails> {
        return apiService.getPartnersBonusesPacksDetailsES(id).map {
            it.data.getBonusPacksDetails()
        }
    }

    override fun getPartnersOffersDetails(id: Long): Observable<Offer> {
        return apiService.getPartnersOffersDetailsES(id).map {
            // The !! throws a NullPointerException when getOffer() returns null. Inside map, that
            // exception reaches subscribers as an onError on the returned Observable, not as an
            // emitted value.
            it.data.getOffer()!!
        }
    }

    /**
     * The paging values and the nullable query go to the service exactly as given. Nothing here
     * checks their ranges or fills in defaults.
     */
    override fun getPartnersSectionDetails(sectionId: String, page: Int, pageSize: Int, offset: Int, limit: Int, query: String?): Observable<PartnersSectionDetails> {
        return apiService.getPartnersSectionDetailsES(sectionId, page, pageSize, offset, limit, query).map {
            it.data.toDomain()
        }
    }

    override fun getPartnersSectionsList(): Observable<List<PartnersSection>> {
        return apiService.getPartnersSectionsListES().map {
            it.data.getPartnersSection()
        }
    }

    /**
     * The emitted Boolean comes from isSuccessfulResult() on the response. None of the response
     * data is passed on.
     */
    override fun subscribePartnersOffersDetails(id: Long, email: String, birthday: String, phone: String): Observable<Boolean> {
        return apiService.subscribePartnersOffersDetailsES(id, email, birthday, phone).map {
            it.isSuccessfulResult()
        }
    }
}
