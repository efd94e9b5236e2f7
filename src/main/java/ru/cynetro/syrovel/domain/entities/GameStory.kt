/*
 * Holds a story's description, background and title, where only description has no default.
 */
package ru.cynetro.syrovel.domain.entities

data class GameStory(
    val description: String?,
    val background: String? = null,
    val title: String? = null
)
