package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import sa.c_2

data class GetPartnersSectionListESResponse(
    @c_2("list")
    private val sections: List<ApiPartnersSection?>?
) : ModelResponse {

    /**
     * Entries without a String id and title are dropped first, so the casts in getPartnersSection
     * cannot throw; a non-String code becomes null.
     */
    fun getPartnersSection(): List<PartnersSection> =
        sections?.filter { it != null && it.id is String && it.title is String }
            ?.mapNotNull { it?.getPartnersSection() }
            ?: listOf()

    data class ApiPartnersSection(
        @c_2("id")
        val id: Any?,
        @c_2("title")
        val title: Any?,
        @c_2("code")
        val code: Any?
    ){
        fun getPartnersSection(): PartnersSection = PartnersSection(
            id = id as String,
            title = title as String,
            code = code as? String
        )
    }

}
