/*
 * Defines slot arrays for input masks built with the decoro library. Each PredefinedSlots.digit()
 * slot takes one typed digit, and each hardcodedSlot puts a fixed character at its place in the
 * text. Separators carry Slot.TAG_DECORATION, which marks them as formatting rather than user
 * input. The order of entries in each array is the order in which the characters appear, so
 * inserting or removing a slot shifts every later character.
 */
package ru.cynetro.syrovel.presentation.views

import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.slots.Slot

/**
 * digitsOnlyParts holds ten identical PredefinedSlots.digit() entries and no PredefinedSlots.hardcodedSlot(...) entries.
 */
object MaskTemplates {
    /**
     * With no separators the formatted text matches the typed digits, so 1234567890 stays
     * 1234567890.
     */
    val digitsOnlyParts = arrayOf(
        PredefinedSlots.digit(),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
    )

    /**
     * The hardcoded slots spell "+7 ___ ___-__-__" around groups of 3, 3, 2 and 2 PredefinedSlots.digit()
     * entries. Only the '+' and '7' are not tagged as decoration.
     */
    val plusSevenMaskParts = arrayOf(
        PredefinedSlots.hardcodedSlot('+'),
        PredefinedSlots.hardcodedSlot('7'),
        PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot('-').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot('-').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
    )

    /**
     * Uses the same 3, 3, 2, 2 digit grouping as plusSevenMaskParts but without the '+7 ' prefix.
     * That makes ten digits in all, so 1234567890 shows as 123 456-78-90.
     */
    private val dashedMaskParts = arrayOf(
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot('-').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot('-').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
    )

    /**
     * The leading '8' is not tagged as decoration, while every separator after it is.
     */
    val eightPrefixMaskParts = arrayOf(
        PredefinedSlots.hardcodedSlot('8'),
        PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.hardcodedSlot('(').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot(')').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot('-').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot('-').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(),
    )

    /**
     * Groups of 5, 4 and 4 PredefinedSlots.digit() entries, 13 in all, split by ' '.
     */
    val spacedMaskParts = arrayOf(
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
        PredefinedSlots.hardcodedSlot(' ').withTags(Slot.TAG_DECORATION),
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
    )

    /**
     * Five digit slots with no separators, so five typed digits such as 12345 show unchanged.
     */
    private val fiveDigitParts = arrayOf(
        PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
    )
}
