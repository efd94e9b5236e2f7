/*
 * A LEVELS story with a privilege level that may be null, available by default.
 */
package ru.cynetro.syrovel.domain.entities

class LevelsStory(
    val currentLevel: PrivilegeLevel?,
    val isAvailable: Boolean = true
) : Story(StoryType.LEVELS)
