package ru.cynetro.syrovel.data.repository.ecoSystem

import ie.k_2

import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails
import ru.cynetro.syrovel.domain.repository.ecoSystem.PartnersESRepository

/**
 * Each method forwards its arguments unchanged to the matching apiService call and returns one
 * part of the response body's data.
 */
class PartnersESRepositoryImpl(private val apiService: SyrovelApiService) : PartnersESRepository {

    override fun getPartnerDetails(id: Long): k_2<PartnerDetails> {
        return apiService.getPartnerDetailsES(id).g0 {
            it.data.partnerDetails
        }
    }

    override fun getPartnersBonusesPacks(): k_2<List<BonusPack>> {
        return apiService.getPartnersBonusesPacksES().g0 {
            it.data.bonusPacks
        }
    }

    override fun getPartnersBonusesPacksDetails(id: Long): k_2<BonusPacksDetails> {
        return apiService.getPartnersBonusesPacksDetailsES(id).g0 {
            it.data.getBonusPacksDetails()
        }
    }

    override fun getPartnersOffersDetails(id: Long): k_2<Offer> {
        return apiService.getPartnersOffersDetailsES(id).g0 {
            it.data.getOffer()!!
        }
    }

    /**
     * Both page/pageSize and offset/limit are passed through as given, with no check between them;
     * a null query is forwarded as null.
     */
    override fun getPartnersSectionDetails(sectionId: String, page: Int, pageSize: Int, offset: Int, limit: Int, query: String?): k_2<PartnersSectionDetails> {
        return apiService.getPartnersSectionDetailsES(sectionId, page, pageSize, offset, limit, query).g0 {
            it.data.toDomain()
        }
    }

    override fun getPartnersSectionsList(): k_2<List<PartnersSection>> {
        return apiService.getPartnersSectionsListES().g0 {
            it.data.getPartnersSection()
        }
    }

    /**
     * The result comes from the response's isSuccessfulResult flag, not from any field of its
     * data.
     */
    override fun subscribePartnersOffersDetails(id: Long, email: String, birthday: String, phone: String): k_2<Boolean> {
        return apiService.subscribePartnersOffersDetailsES(id, email, birthday, phone).g0 {
            it.isSuccessfulResult()
        }
    }
}
