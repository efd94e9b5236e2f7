/*
 * Maps a Gson-parsed partner section details reply to the domain PartnersSectionDetails. It drops
 * null entries and null bonus or offer values, and it reduces the pagination object to a single
 * flag.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.Pagination
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails
import com.google.gson.annotations.SerializedName

data class GetPartnersSectionDetailsESResponse(
    @SerializedName("bonuses")
    private val apiBonuses: List<ApiBonus?>?,
    @SerializedName("offers")
    private val partnersSectionDetailsOffers: List<ApiPartnersSectionDetailsOffer?>?,
    @SerializedName("pagination")
    private val pagination: PartnersEsPagination?
) : ModelResponse {

    /**
     * The flag is curPage < lastPage, so page 2 of 5 gives true and page 5 of 5 gives false. A
     * missing pagination object yields null instead of a flag.
     */
    private fun getPagination(): Pagination? = pagination?.let {
        ru.cynetro.syrovel.domain.entities.ecoSystem.Pagination(it.curPage < it.lastPage)
    }

    fun toDomain(): PartnersSectionDetails {
        // Missing lists become empty lists, so the domain object never receives null collections.
        val bonuses = apiBonuses?.filterNotNull()?.mapNotNull { it.bonus } ?: listOf()
        val offers = partnersSectionDetailsOffers?.filterNotNull()?.mapNotNull { it.offer } ?: listOf()
        return ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails(
            bonuses,
            offers,
            getPagination()
        )
    }

}
