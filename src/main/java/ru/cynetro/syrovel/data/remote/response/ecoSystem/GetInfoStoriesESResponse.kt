/*
 * Gson model of a story list, which may be null.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

import com.google.gson.annotations.SerializedName

class GetInfoStoriesESResponse(
    @field:SerializedName("list") val list: List<Data>?
) : ModelResponse {
    /**
     * One story, with JSON keys stories_id, title, preview_url and background_color mapped to the
     * differently named properties.
     */
    class Data(
        @field:SerializedName("stories_id") val id: String,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("preview_url") val previewLink: String,
        @field:SerializedName("background_color") val backgroundColor: String
    )
}
