/*
 * Holds extension functions that InfoStoryAssembler uses to turn slide text and action parts into
 * domain values. JvmName fixes the class name Java callers see.
 */
@file:JvmName("InfoStoryAssemblerKt")

package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetStorySlidesResponse
import ru.cynetro.syrovel.domain.entities.story.InfoStory

internal fun GetStorySlidesResponse.Screen.Text.toInfoStoryText(): InfoStory.Slide.Text {
    // The size is read through its text form. A null or non-integer value gives 0; for example 14
    // gives 14, while 14.5 gives 0.
    val textSize = this.size?.let {
        try {
            Integer.parseInt(it.toString())
        } catch (e: NumberFormatException) {
            0
        }
    } ?: 0
    // Only "rub" and "bon" give a currency. Any other value, or null, gives EMPTY.
    val currency = when (this.type) {
        "rub" -> InfoStory.Slide.Text.Currency.RUB
        "bon" -> InfoStory.Slide.Text.Currency.BON
        else -> InfoStory.Slide.Text.Currency.EMPTY
    }
    // Only "bold" gives BOLD. "normal" and every other value give MEDIUM.
    val weight = when (this.weight) {
        "bold" -> InfoStory.Slide.Text.Weight.BOLD
        "normal" -> InfoStory.Slide.Text.Weight.MEDIUM
        else -> InfoStory.Slide.Text.Weight.MEDIUM
    }
    // line separators are turned into plain line breaks
    val textValue =
        this.text.replace("\u2028", "\n")
    // align is passed through unchanged as the text gravity.
    val textGravity = this.align
    return InfoStory.Slide.Text(
        currency,
        textValue,
        textSize,
        textGravity,
        weight
    )
}

/**
 * Copies the four action fields one to one, with no defaults.
 */
internal fun GetStorySlidesResponse.Screen.Action.totoInfoStorySlideAction(): InfoStory.Slide.Action {
    return InfoStory.Slide.Action(
        _text = this.text,
        textColor = this.textColor,
        backgroundColor = this.backgroundColor,
        deepLink = this.deepLink
    )
}
