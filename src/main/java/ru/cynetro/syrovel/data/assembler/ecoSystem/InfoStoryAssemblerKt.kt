/*
 * Helpers used by InfoStoryAssembler to turn a slide's text block and action button responses into
 * domain objects.
 */
package ru.cynetro.syrovel.data.assembler.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ecoSystem.GetStorySlidesESResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.story.InfoStory

/**
 * Currency "bon" or "rub" maps to BON or RUB and anything else to EMPTY. Weight "bold" maps to
 * BOLD and anything else to MEDIUM. Unicode line separators in the text become newlines.
 */
internal fun toInfoStoryText(dto: GetStorySlidesESResponse.Screen.Text) = InfoStory.Slide.Text(
    type = when (dto.type) {
        "bon" -> InfoStory.Slide.Text.Currency.BON
        "rub" -> InfoStory.Slide.Text.Currency.RUB
        else -> InfoStory.Slide.Text.Currency.EMPTY
    },
    textTitle = dto.text.replace("\u2028", "\n"),
    textSize = if (dto.size.isNullOrEmpty()) 0 else try {
        // A size that is not an integer, such as "12px", falls back to 0, as does a null or empty
        // size.
        dto.size?.toInt()
    } catch (e: NumberFormatException) {
        0
    },
    textAlign = dto.align,
    fontWeight = when (dto.weight) {
        "normal" -> InfoStory.Slide.Text.Weight.MEDIUM
        "bold" -> InfoStory.Slide.Text.Weight.BOLD
        else -> InfoStory.Slide.Text.Weight.MEDIUM
    }
)

internal fun totoInfoStorySlideAction(action: GetStorySlidesESResponse.Screen.Action) =
    InfoStory.Slide.Action(
        _text = action.text,
        textColor = action.textColor,
        backgroundColor = action.backgroundColor,
        deepLink = action.deepLink
    )
