/*
 * Declares partner catalogue queries for sections, section details, partner details, bonus packs
 * with their details and offer details, plus one call that subscribes to an offer with contact
 * data.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPack
import ru.cynetro.syrovel.domain.entities.ecoSystem.BonusPacksDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails

interface PartnersESRepository {

    fun getPartnersSectionsList(): Observable<List<PartnersSection>>

    /**
     * Every paging, flag and query argument is required here, with no defaults, unlike
     * getOperations.
     */
    fun getPartnersSectionDetails(sectionId:String, limit:Int, offset:Int, isConsume:Int, isProduce:Int, searchQuery:String?):Observable<PartnersSectionDetails>

    fun getPartnerDetails(partnerId:Long):Observable<PartnerDetails>

    fun getPartnersBonusesPacks():Observable<List<BonusPack>>

    /**
     * packId is a Long, like the partner and offer ids, while sections are addressed by a String
     * sectionId.
     */
    fun getPartnersBonusesPacksDetails(packId:Long):Observable<BonusPacksDetails>

    fun getPartnersOffersDetails(offerId:Long):Observable<Offer>

    /**
     * Email, birthday and phone are all plain Strings with no type enforcing their format, and
     * unlike the getters this call answers with a Boolean.
     */
    fun subscribePartnersOffersDetails(offerId:Long, email:String, birthday:String, phone:String): Observable<Boolean>
}
