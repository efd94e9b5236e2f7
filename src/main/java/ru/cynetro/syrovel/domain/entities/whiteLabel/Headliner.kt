/*
 * Holds the image, text, url and urlText strings for a headliner entry.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

data class Headliner(
    val image: String,
    val text: String,
    val url: String,
    val urlText: String
)
