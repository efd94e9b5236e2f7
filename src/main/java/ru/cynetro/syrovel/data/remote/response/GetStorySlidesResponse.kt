/*
 * Maps a story-slides payload whose "list" holds screens directly, with no grouping layer, for
 * Gson deserialization as a ModelResponse. Each Screen may carry an Action button and styled Text
 * blocks for statistics and description.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

class GetStorySlidesResponse(
    @SerializedName("list") val screens: List<Screen>?
) : ModelResponse {
    class Screen(
        @SerializedName("screen_type") val screenType: String?,
        @SerializedName("background_url") val backgroundUrl: String,
        @SerializedName("background_color") val backgroundColor: String,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("image_position") val imagePosition: String?,
        @SerializedName("swipe_up_deeplink") val swipeUpDeepLink: String,
        @SerializedName("action") val action: Action?,
        @SerializedName("body") val body: String?,
        @SerializedName("statistics_body") val statisticsBody: Text?,
        val title: String,
        @SerializedName("logo_url") val logo: String?,
        @SerializedName("statistics_info") val statisticsInfo: Text?,
        @SerializedName("icon_url") val icon: String?,
        @SerializedName("partner_url") val partner: String?,
        val description: Text?,
    ) {
        class Action(
            @SerializedName("text") val text: String?,
            @SerializedName("text_color") val textColor: String?,
            @SerializedName("background_color") val backgroundColor: String?,
            @SerializedName("deeplink") val deepLink: String?
        )

        /**
         * Unlike the Text in the grouped story response, font size arrives here as a String and
         * there is no line height.
         */
        data class Text(
            val type: String?,
            val text: String,
            val align: String?,
            @SerializedName("font_weight") val weight: String?,
            @SerializedName("font_size") val size: String?
        )
    }
}
