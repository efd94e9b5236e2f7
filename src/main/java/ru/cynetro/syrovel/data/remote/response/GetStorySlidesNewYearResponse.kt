package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * A null list is allowed, so callers must treat it as no stories rather than assume a value.
 */
class GetStorySlidesNewYearResponse(
    @c_2("list") val list: List<Data>?
) : ModelResponse {
    class Data(
        @c_2("stories_id") val storiesId: String,
        @c_2("preview_url") val previewUrl: String,
        @c_2("background_color") val backgroundColor: String,
        @c_2("title") val imageUrl: String?,
        @c_2("onboarding") val onBoarding: String?,
        @c_2("screens") val screens: List<Screen>,
    ) {
        /**
         * Equality compares every field, but Action is not a data class, so screens holding
         * separately built actions with the same content compare unequal.
         */
        data class Screen(
            @c_2("background_url") val backgroundUrl: String,
            @c_2("background_color") val backgroundColor: String,
            @c_2("image_url") val icon: String,
            @c_2("image_position") val imagePosition: String,
            @c_2("swipe_up_deeplink") val swipeUpDeepLink: String,
            @c_2("body") val body: Text?,
            val title: String,
            @c_2("action") val action: Action?,
            @c_2("logo_url") val logo: String,
            @c_2("statistics_info") val statistics: Text?,
            @c_2("statistics_info_type") val statisticsType: String?,
            val description: Text?,
            @c_2("partner_url") val partner: String,
        )

        class Action(
            @c_2("text") val text: String?,
            @c_2("text_color") val textColor: String?,
            @c_2("background_color") val backgroundColor: String?,
            @c_2("deeplink") val deepLink: String?
        )

        /**
         * Font size and line height are Int here, unlike the String size in the other story
         * response's Text.
         */
        data class Text(
            val type: String?,
            @c_2("text") val textTitle: String,
            @c_2("font_size") val textSize: Int,
            @c_2("font_weight") val textWeight: String,
            @c_2("line_height") val lineSpacing: Int,
            @c_2("align") val textAlign: String
        )
    }
}
