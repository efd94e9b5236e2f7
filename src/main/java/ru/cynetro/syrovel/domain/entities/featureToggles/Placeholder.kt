/*
 * Holds the nullable title, text and image URL that a Toggle references.
 */
package ru.cynetro.syrovel.domain.entities.featureToggles

data class Placeholder(
    val title: String?,
    val text: String?,
    val imageUrl: String?
)
