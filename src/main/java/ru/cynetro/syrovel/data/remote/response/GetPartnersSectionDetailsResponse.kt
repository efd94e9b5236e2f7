/*
 * Converts the Gson-parsed partners section details reply into a PartnersSectionDetails. Missing
 * lists become empty, null entries are skipped, and pagination is reduced to a single flag.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Bonus
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.Pagination
import ru.cynetro.syrovel.domain.entities.PartnersSectionDetails
import com.google.gson.annotations.SerializedName

data class GetPartnersSectionDetailsResponse(
    @SerializedName("bonuses") private val apiBonuses: List<ApiBonus>?,
    @SerializedName("offers") private val partnersSectionDetailsOffers: List<ApiPartnersSectionDetailsOffer>?,
    @SerializedName("pagination") private val pagination: PartnersPagination?
) : ModelResponse {

    private val bonuses: List<Bonus>
        get() = apiBonuses?.filterNotNull()?.mapNotNull { it.getBonus() }.orEmpty()

    private val partnersSectionOffers: List<Offer>
        get() = partnersSectionDetailsOffers?.filterNotNull()?.mapNotNull { it.offer }.orEmpty()

    /**
     * Passes curPage < lastPage, so page 2 of 5 gives true and page 5 of 5 gives false. A missing
     * pagination object yields null.
     */
    private val domainPagination: Pagination?
        get() = pagination?.let { Pagination(it.curPage < it.lastPage) }

    /**
     * Each call rebuilds both lists through the getters above.
     */
    fun toDomain() = PartnersSectionDetails(bonuses, partnersSectionOffers, domainPagination)
}
