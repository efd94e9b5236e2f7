/*
 * Story fixed to HYPER_THE_GAME type, holding a game and availability (default true).
 */
package ru.cynetro.syrovel.domain.entities.story

import ru.cynetro.syrovel.domain.entities.Game

class HyperTheGameStory(
        val game: Game,
        val isAvailable: Boolean = true
) : Story(
        storyType = StoryType.HYPER_THE_GAME
)
