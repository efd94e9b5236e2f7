/*
 * Holds a non-null title and an optional text that may be null.
 */
package ru.cynetro.syrovel.domain.entities

data class SubtitleItem(
    val title: String,
    val text: String?
) : NorleRexItem()
