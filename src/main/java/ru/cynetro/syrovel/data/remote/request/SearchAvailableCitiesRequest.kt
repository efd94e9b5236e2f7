/*
 * Search request body, whose query property is sent under the JSON key search.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class SearchAvailableCitiesRequest(
    @SerializedName("search")
    val query: String
)
