package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse

import sa.c_2

/**
 * screens may be null as well as empty, so callers must handle both cases.
 */
class GetStorySlidesESResponse(
  @c_2("list") val screens: List<Screen>?
) : ModelResponse {

  /**
   * Only backgroundUrl, backgroundColor, swipeUpDeepLink and title are non-null; every other field
   * may be null.
   */
  class Screen(
    @c_2("screen_type") val screenType: String?,
    @c_2("background_url") val backgroundUrl: String,
    @c_2("background_color") val backgroundColor: String,
    @c_2("image_url") val imageUrl: String?,
    @c_2("image_position") val imagePosition: String?,
    @c_2("swipe_up_deeplink") val swipeUpDeepLink: String,
    @c_2("action") val action: Action?,
    @c_2("body") val body: String?,
    @c_2("statistics_body") val statisticsBody: Text?,
    val title: String,
    @c_2("logo_url") val logo: String?,
    @c_2("statistics_info") val statisticsInfo: Text?,
    @c_2("icon_url") val icon: String?,
    @c_2("partner_url") val partner: String?,
    val description: Text?
  ) {

    class Action(
      @c_2("text") val text: String?,
      @c_2("text_color") val textColor: String?,
      @c_2("background_color") val backgroundColor: String?,
      @c_2("deeplink") val deepLink: String?
    )

    /**
     * Text is a data class, so two values with equal fields are equal.
     */
    data class Text(
      val type: String?,
      val text: String,
      val align: String?,
      @c_2("font_weight") val weight: String?,
      @c_2("font_size") val size: String?
    )
  }
}
