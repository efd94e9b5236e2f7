/*
 * Gson reads the JSON "list" object into a string-to-string map.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetCountriesResponse(
    @SerializedName("list") val list: Map<String, String>
) : ModelResponse
