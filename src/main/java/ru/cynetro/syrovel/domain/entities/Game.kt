/*
 * Describes a game with an attempt count, texts, a preview and an optional story.
 */
package ru.cynetro.syrovel.domain.entities

data class Game(
    val attempt: Int,
    val description: String,
    val id: String,
    val preview: String,
    val gameStory: GameStory?,
    val title: String
)
