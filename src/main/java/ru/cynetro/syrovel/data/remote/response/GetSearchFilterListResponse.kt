/*
 * Gson-parsed response that turns its raw "list" sections into Search.Filter entries, dropping
 * null sections and those lacking string ids or titles.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.Search

data class GetSearchFilterListResponse(
        @SerializedName("list") private val sections: List<ApiSearchSection?>?
) : ModelResponse {

    // Only sections whose id and title are both strings become filters
    val searchFilter: List<Search.Filter>
        get() = sections
                ?.filter { it != null && it.id is String && it.title is String }
                ?.mapNotNull { it?.getSearchFilter() }
                ?: emptyList()

    /**
     * Fields typed Any? let Gson read any JSON value here, so the section is checked after
     * parsing.
     */
    data class ApiSearchSection(
            @SerializedName("id") val id: Any?,
            @SerializedName("title") val title: Any?,
            @SerializedName("filters") val filters: Any?
    ) {

        // The id cast throws unless id is a String; a non-string title becomes null.
        fun getSearchFilter(): Search.Filter {
            return Search.Filter(id as String, title as? String)
        }
    }
}
