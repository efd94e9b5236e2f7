/*
 * Holds the info stories list, reading snake_case JSON keys through Gson SerializedName
 * annotations.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

class GetInfoStoriesResponse(
    @SerializedName("list") val list: List<Data>?
) : ModelResponse {

    /**
     * Each entry's property names differ from its JSON keys, for example id is read from
     * stories_id.
     */
    class Data(
        @SerializedName("stories_id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("preview_url") val previewLink: String,
        @SerializedName("background_color") val backgroundColor: String
    )
}
