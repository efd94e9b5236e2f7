/*
 * Label value that pairs display text with a color string.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class Labels(
    val text: String,
    val color: String
)
