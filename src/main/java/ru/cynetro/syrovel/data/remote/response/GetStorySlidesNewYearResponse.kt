/*
 * Describes, for Gson, the JSON shape of a story-slides payload. It holds a top-level list of
 * story entries, and each entry carries preview data plus an ordered list of screens. Each screen
 * nests optional styled Text blocks and an optional Action button. It implements ModelResponse so
 * it is handled like the other response models.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

class GetStorySlidesNewYearResponse(
    @SerializedName("list") val list: List<Data>?
) : ModelResponse {
    class Data(
        @SerializedName("stories_id") val storiesId: String,
        @SerializedName("preview_url") val previewUrl: String,
        @SerializedName("background_color") val backgroundColor: String,
        @SerializedName("title") val imageUrl: String?,
        @SerializedName("onboarding") val onBoarding: String?,
        @SerializedName("screens") val screens: List<Screen>,
    ) {
        data class Screen(
            @SerializedName("background_url") val backgroundUrl: String,
            @SerializedName("background_color") val backgroundColor: String,
            @SerializedName("image_url") val icon: String,
            @SerializedName("image_position") val imagePosition: String,
            @SerializedName("swipe_up_deeplink") val swipeUpDeepLink: String,
            @SerializedName("body") val body: Text?,
            val title: String,
            @SerializedName("action") val action: Action?,
            @SerializedName("logo_url") val logo: String,
            @SerializedName("statistics_info") val statistics: Text?,
            @SerializedName("statistics_info_type") val statisticsType: String?,
            val description: Text?,
            @SerializedName("partner_url") val partner: String,
        )

        class Action(
            @SerializedName("text") val text: String?,
            @SerializedName("text_color") val textColor: String?,
            @SerializedName("background_color") val backgroundColor: String?,
            @SerializedName("deeplink") val deepLink: String?
        )

        data class Text(
            val type: String?,
            @SerializedName("text") val textTitle: String,
            @SerializedName("font_size") val textSize: Int,
            @SerializedName("font_weight") val textWeight: String,
            @SerializedName("line_height") val lineSpacing: Int,
            @SerializedName("align") val textAlign: String
        )
    }
}
