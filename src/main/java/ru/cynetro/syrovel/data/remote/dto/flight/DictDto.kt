/*
 * A named string list with a hint; a missing data key gives null, not an empty list.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class DictDto(
    @SerializedName("name")
    val name: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("data")
    val data: List<String>?
)
