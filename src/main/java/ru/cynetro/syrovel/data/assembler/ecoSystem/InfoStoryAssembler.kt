/*
 * Builds story previews and their slides from the stories responses, prefixing media paths with
 * the mediaUrl given to the constructor. assemblyStory maps the story list. assemblySlides maps
 * the screens of one story and tags each slide with the given story id. Text blocks and actions
 * are converted by the helpers in InfoStoryAssemblerKt.
 */
package ru.cynetro.syrovel.data.assembler.ecoSystem

import ru.cynetro.syrovel.data.assembler.Assembler
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetInfoStoriesESResponse
import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetStorySlidesESResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory

class InfoStoryAssembler(val mediaUrl: String) : Assembler<InfoStory> {
    private fun toInfoStory(dto: GetInfoStoriesESResponse.Data) =
        InfoStory(
            id = dto.id,
            title = dto.title,
            previewLink = dto.previewLink,
            backgroundColor = dto.backgroundColor
        )

    /**
     * screenType "statistics" gives STATISTICS, while null, "regular" or any other value gives
     * REGULAR. Icon and logo get the mediaUrl prefix only when present and stay null otherwise,
     * but background and image URLs are always prefixed.
     */
    private fun toInfoStorySlide(
        screen: GetStorySlidesESResponse.Screen,
        id: String
    ) = InfoStory.Slide(
        storyId = id,
        screenType =
        if (screen.screenType != null)
            when (screen.screenType) {
                "regular" -> InfoStory.Slide.StoryType.REGULAR
                "statistics" -> InfoStory.Slide.StoryType.STATISTICS
                else -> InfoStory.Slide.StoryType.REGULAR
            }
        else
            InfoStory.Slide.StoryType.REGULAR,
        icon = if (screen.icon != null) mediaUrl + screen.icon else null,
        logo = if (screen.logo != null) mediaUrl + screen.logo else null,
        backgroundUrl = mediaUrl + screen.backgroundUrl,
        backgroundColor = screen.backgroundColor,
        imageUrl = mediaUrl + screen.imageUrl,
        imagePosition = screen.imagePosition,
        swipeUpDeepLink = screen.swipeUpDeepLink,
        action = screen.action?.let { totoInfoStorySlideAction(it) },
        description = screen.description?.let { toInfoStoryText(it) },
        statistics = screen.statisticsInfo?.let { toInfoStoryText(it) },
        bodyStatistics = screen.statisticsBody?.let { toInfoStoryText(it) },
        title = screen.title,
        body = screen.body,
        partner = screen.partner
    )

    /**
     * A null screen list yields no slides.
     */
    fun assemblySlides(id: String, input: GetStorySlidesESResponse) = input.screens
        ?.map { dto -> toInfoStorySlide(dto, id) }
        ?: emptyList()

    /**
     * A null story list yields an empty list, and the order of stories is kept.
     */
    fun assemblyStory(input: GetInfoStoriesESResponse) = input.list?.map(::toInfoStory) ?: emptyList()
}
