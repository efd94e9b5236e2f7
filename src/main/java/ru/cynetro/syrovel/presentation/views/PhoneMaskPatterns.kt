/*
 * Mask strings for two phone layouts and a date of two, two and four digits.
 */
package ru.cynetro.syrovel.presentation.views

object PhoneMaskPatterns {
    /**
     * Шаблон +7 ([000]) [000]-[00]-[00]
     */
    val plusSevenMask = "+7 ([000]) [000]-[00]-[00]"

    /**
     * Шаблон 8 ([000]) [000]-[00]-[00]
     */
    val eightPrefixMask = "8 ([000]) [000]-[00]-[00]"

    val dateMask = "[00]{.}[00]{.}[0000]"
}
