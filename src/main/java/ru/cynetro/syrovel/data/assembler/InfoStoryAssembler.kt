/*
 * Converts story list responses into InfoStory values and slide responses into InfoStory.Slide
 * values. The two public methods are independent and can be called in any order. Relative media
 * paths on slides are joined to mediaUrl. Slides carry the story id supplied by the caller,
 * because the slides response is not read for an id.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetInfoStoriesResponse
import ru.cynetro.syrovel.data.remote.response.GetStorySlidesResponse
import ru.cynetro.syrovel.domain.entities.story.InfoStory

/**
 * mediaUrl is joined by plain string concatenation, so it must end with any separator it needs.
 * Example: "m/" and "a.png" give "m/a.png".
 */
internal class InfoStoryAssembler(val mediaUrl: String) : Assembler<InfoStory> {

    /**
     * previewLink and backgroundColor are used exactly as received, with no mediaUrl prefix.
     */
    private fun toInfoStory(data: GetInfoStoriesResponse.Data): InfoStory {
        return InfoStory(
            data.id,
            data.title,
            data.previewLink,
            data.backgroundColor
        )
    }

    private fun toInfoStorySlide(
        screen: GetStorySlidesResponse.Screen,
        id: String
    ): InfoStory.Slide {
        // Only the exact string "statistics" gives STATISTICS. Any other value, including other
        // letter cases, gives REGULAR.
        val storyType = when (screen.screenType) {
            "statistics" -> InfoStory.Slide.StoryType.STATISTICS
            else -> InfoStory.Slide.StoryType.REGULAR
        }
        // icon and logo stay null when absent and are prefixed only when present.
        val icon = screen.icon?.let { mediaUrl + it }
        val logo = screen.logo?.let { mediaUrl + it }
        // Unlike icon and logo, backgroundUrl and imageUrl are always prefixed, with no null
        // check.
        val backgroundUrl = mediaUrl + screen.backgroundUrl
        val backgroundColor = screen.backgroundColor
        val imageUrl = mediaUrl + screen.imageUrl
        val imagePosition = screen.imagePosition
        val deepLink = screen.swipeUpDeepLink
        val body = screen.body
        // Each text part goes through toInfoStoryText, and a missing part stays null.
        val statisticsBody = screen.statisticsBody?.toInfoStoryText()
        val action = screen.action?.totoInfoStorySlideAction()
        val statisticsInfo =
            screen.statisticsInfo?.toInfoStoryText()
        val description = screen.description?.toInfoStoryText()
        val partner = screen.partner
        val title = screen.title
        return InfoStory.Slide(
            screenType = storyType,
            storyId = id,
            backgroundUrl = backgroundUrl,
            backgroundColor = backgroundColor,
            imageUrl = imageUrl,
            imagePosition = imagePosition,
            swipeUpDeepLink = deepLink,
            title = title,
            action = action,
            body = body,
            bodyStatistics = statisticsBody,
            logo = logo,
            icon = icon,
            statistics = statisticsInfo,
            partner = partner,
            description = description
        )
    }

    /**
     * A null list gives an empty result, and the order of stories is kept.
     */
    fun assemblyStory(
        input: GetInfoStoriesResponse
    ): List<InfoStory> {
        return input.list?.map {
            toInfoStory(it)
        } ?: emptyList()
    }

    /**
     * Every slide built here gets the same id argument as its storyId.
     */
    fun assemblySlides(id: String, input: GetStorySlidesResponse):
            List<InfoStory.Slide> {
        return input.screens?.map {
            toInfoStorySlide(it, id)
        } ?: emptyList()
    }
}
