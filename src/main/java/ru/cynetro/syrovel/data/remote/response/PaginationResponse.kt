/*
 * Gson reads these paging counters from the keys named in @SerializedName; each is nullable, so a
 * missing key stays null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class PaginationResponse(
    @SerializedName("total")
    val total: Int?,
    @SerializedName("curPage")
    val curPage: Int?,
    @SerializedName("lastPage")
    val lastPage: Int?,
    @SerializedName("perPage")
    val perPage: Int?
)
