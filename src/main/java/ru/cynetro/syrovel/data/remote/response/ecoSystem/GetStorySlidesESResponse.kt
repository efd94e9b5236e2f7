/*
 * Describes, for Gson, the JSON body of a story-slides response: a nullable list of screens, each
 * with background, image, swipe-up link, an optional action button and optional styled text
 * blocks. @SerializedName maps the snake_case JSON keys onto camelCase properties.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

import com.google.gson.annotations.SerializedName

class GetStorySlidesESResponse(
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
    val description: Text?
  ) {

    class Action(
      @SerializedName("text") val text: String?,
      @SerializedName("text_color") val textColor: String?,
      @SerializedName("background_color") val backgroundColor: String?,
      @SerializedName("deeplink") val deepLink: String?
    )

    /**
     * Styled text block shared by statisticsBody, statisticsInfo and description; only text is
     * non-null, and the alignment and font attributes stay optional strings.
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
