/*
 * Turns the section list reply into domain PartnersSection items, keeping only entries whose id
 * and title arrived as strings.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import com.google.gson.annotations.SerializedName

data class GetPartnersSectionListESResponse(
    @SerializedName("list")
    private val sections: List<ApiPartnersSection?>?
) : ModelResponse {

    /**
     * This filter guards the unchecked casts in ApiPartnersSection.getPartnersSection, so an entry
     * with a numeric id is skipped instead of throwing ClassCastException.
     */
    fun getPartnersSection(): List<PartnersSection> =
        sections?.filter { it != null && it.id is String && it.title is String }
            ?.mapNotNull { it?.getPartnersSection() }
            ?: listOf()

    data class ApiPartnersSection(
        @SerializedName("id")
        val id: Any?,
        @SerializedName("title")
        val title: Any?,
        @SerializedName("code")
        val code: Any?
    ){
        // code uses a safe cast, so a non-string code becomes null.
        fun getPartnersSection(): PartnersSection = PartnersSection(
            id = id as String,
            title = title as String,
            code = code as? String
        )
    }

}
