/*
 * Turns the Gson-parsed section list into PartnersSection entities, keeping only entries whose id
 * and title arrived as JSON strings.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.PartnersSection
import com.google.gson.annotations.SerializedName

data class GetPartnersSectionListResponse(
    @SerializedName("list") private val sections: List<ApiPartnersSection?>?
) : ModelResponse {

    fun getPartnersSection(): List<PartnersSection> {
        // These type checks guard the unchecked casts in getPartnersSection below, since a numeric
        // id would otherwise throw ClassCastException. A missing list gives an empty result.
        return sections?.filter { it != null && it.id is String && it.title is String }
            ?.mapNotNull { it?.getPartnersSection() }.orEmpty()
    }

    data class ApiPartnersSection(
        @SerializedName("id") val id: Any?,
        @SerializedName("title") val title: Any?,
        @SerializedName("code") val code: Any?
    ) {
        /**
         * code uses a safe cast, so a non-string code becomes null instead of failing.
         */
        fun getPartnersSection(): PartnersSection =
            PartnersSection(
                id as String,
                title = title as String,
                code = code as? String
            )
    }
}
