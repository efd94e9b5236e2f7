/*
 * LEVELS story holding an optional current privilege level; availability defaults to true.
 */
package ru.cynetro.syrovel.domain.entities.story

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel

class LevelsStory(
    val currentLevel: PrivilegeLevel?,
    val isAvailable: Boolean = true
) : Story(storyType = StoryType.LEVELS)
