package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.PartnersSection
import sa.c_2

data class GetPartnersSectionListResponse(
    @c_2("list") private val sections: List<ApiPartnersSection?>?
) : ModelResponse {

    fun getPartnersSection(): List<PartnersSection> {
        // Only entries whose id and title are Strings pass, so the casts below cannot throw; a
        // non-String code becomes null.
        return sections?.filter { it != null && it.id is String && it.title is String }
            ?.mapNotNull { it?.getPartnersSection() }.orEmpty()
    }

    data class ApiPartnersSection(
        @c_2("id") val id: Any?,
        @c_2("title") val title: Any?,
        @c_2("code") val code: Any?
    ) {
        fun getPartnersSection(): PartnersSection =
            PartnersSection(
                id as String,
                title = title as String,
                code = code as? String
            )
    }
}
