/*
 * Copies each field of an ecosystem story slide into the other story package's Slide, including
 * its action and three optional texts. Enums are carried over by constant name with valueOf, so
 * every source constant needs a same-named target constant, or valueOf throws
 * IllegalArgumentException. A null action or text stays null.
 */
package app.stories

import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory
import ru.cynetro.syrovel.domain.entities.story.InfoStory as StoryInfo

/**
 * The ecosystem stories' slides in the shape of the slide adapter both story screens share; the
 * two slide types carry the same fields.
 */
fun InfoStory.Slide.toStorySlide(): StoryInfo.Slide = StoryInfo.Slide(
    screenType = StoryInfo.Slide.StoryType.valueOf(screenType.name),
    storyId = storyId,
    backgroundUrl = backgroundUrl,
    backgroundColor = backgroundColor,
    imageUrl = imageUrl,
    imagePosition = imagePosition,
    swipeUpDeepLink = swipeUpDeepLink,
    title = title,
    action = action?.let { StoryInfo.Slide.Action(it.text, it.textColor, it.backgroundColor, it.deepLink) },
    body = body,
    bodyStatistics = bodyStatistics?.toStoryText(),
    logo = logo,
    icon = icon,
    statistics = statistics?.toStoryText(),
    partner = partner,
    description = description?.toStoryText()
)

/**
 * A null type or font weight stays null instead of going through valueOf.
 */
private fun InfoStory.Slide.Text.toStoryText() = StoryInfo.Slide.Text(
    type = type?.let { StoryInfo.Slide.Text.Currency.valueOf(it.name) },
    textTitle = textTitle,
    textSize = textSize,
    textAlign = textAlign,
    fontWeight = fontWeight?.let { StoryInfo.Slide.Text.Weight.valueOf(it.name) }
)
