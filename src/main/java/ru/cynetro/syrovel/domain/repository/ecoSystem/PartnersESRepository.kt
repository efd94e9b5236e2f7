package ru.cynetro.syrovel.domain.repository.ecoSystem

import ie.k_2
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails

interface PartnersESRepository {

    fun getPartnersSectionsList(): k_2<List<PartnersSection>>

    /**
     * Every paging, flag and query argument is required here, with no defaults, unlike
     * getOperations.
     */
    fun getPartnersSectionDetails(sectionId:String, limit:Int, offset:Int, isConsume:Int, isProduce:Int, searchQuery:String?):k_2<PartnersSectionDetails>

    fun getPartnerDetails(partnerId:Long):k_2<PartnerDetails>

    fun getPartnersBonusesPacks():k_2<List<BonusPack>>

    fun getPartnersBonusesPacksDetails(packId:Long):k_2<BonusPacksDetails>

    fun getPartnersOffersDetails(offerId:Long):k_2<Offer>

    /**
     * Contact details are passed as plain strings; the reply is only a Boolean.
     */
    fun subscribePartnersOffersDetails(offerId:Long, email:String, birthday:String, phone:String): k_2<Boolean>
}
