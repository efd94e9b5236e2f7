/*
 * Pairs a label text with a color string, and either may be null.
 */
package ru.cynetro.syrovel.domain.entities.mainBlocks

data class Labels(
    val text: String?,
    val color: String?
)
