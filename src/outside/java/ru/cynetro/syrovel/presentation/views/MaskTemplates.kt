package ru.cynetro.syrovel.presentation.views

import tt.a_2

/**
 * digitsOnlyParts holds ten identical a_2.b() entries and no a_2.c(...) entries.
 */
object MaskTemplates {
    val digitsOnlyParts = arrayOf(
        a_2.b(),
        a_2.b(), a_2.b(), a_2.b(), a_2.b(),
        a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(),
    )

    /**
     * The a_2.c characters spell "+7 ___ ___-__-__" around groups of 3, 3, 2 and 2 a_2.b()
     * entries. Only the '+' and '7' lack m0(14779).
     */
    val plusSevenMaskParts = arrayOf(
        a_2.c('+'),
        a_2.c('7'),
        a_2.c(' ').m0(14779),
        a_2.b(), a_2.b(), a_2.b(),
        a_2.c(' ').m0(14779),
        a_2.b(), a_2.b(), a_2.b(),
        a_2.c('-').m0(14779),
        a_2.b(), a_2.b(),
        a_2.c('-').m0(14779),
        a_2.b(), a_2.b(),
    )

    /**
     * This is the tail of plusSevenMaskParts without its "+7" prefix: groups of 3, 3, 2 and 2.
     */
    private val dashedMaskParts = arrayOf(
        a_2.b(), a_2.b(), a_2.b(),
        a_2.c(' ').m0(14779),
        a_2.b(), a_2.b(), a_2.b(),
        a_2.c('-').m0(14779),
        a_2.b(), a_2.b(),
        a_2.c('-').m0(14779),
        a_2.b(), a_2.b(),
    )

    /**
     * The leading '8' has no m0(14779), while every separator after it does.
     */
    val eightPrefixMaskParts = arrayOf(
        a_2.c('8'),
        a_2.c(' ').m0(14779),
        a_2.c('(').m0(14779),
        a_2.b(), a_2.b(), a_2.b(),
        a_2.c(')').m0(14779),
        a_2.c(' ').m0(14779),
        a_2.b(), a_2.b(), a_2.b(),
        a_2.c('-').m0(14779),
        a_2.b(), a_2.b(),
        a_2.c('-').m0(14779),
        a_2.b(), a_2.b(),
    )

    /**
     * Groups of 5, 4 and 4 a_2.b() entries, 13 in all, split by ' '.
     */
    val spacedMaskParts = arrayOf(
        a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(),
        a_2.c(' ').m0(14779),
        a_2.b(), a_2.b(), a_2.b(), a_2.b(),
        a_2.c(' ').m0(14779),
        a_2.b(), a_2.b(), a_2.b(), a_2.b(),
    )

    private val fiveDigitParts = arrayOf(
        a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(),
    )
}
