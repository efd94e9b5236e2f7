/*
 * Pads values below ten with a zero, so 5 becomes "05" and 12 stays "12".
 */
package ru.cynetro.syrovel.domain.entities

fun formatRemainTime(value: Int): String {
    return if (value < 10) "0$value" else value.toString()
}
